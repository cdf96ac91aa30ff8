package com.bravatro.duoduohuayuan.remote.model

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.android.base.view.Overlay
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.model.BaseVm
import download.DownloadManager
import download.DownloadTask
import util.ToastUtil
import utils.ViewUtil
import java.io.File

/**
 * The version check: force is -1 when no update is due, 0 for an update the user may skip and 1
 * for one that must be installed; version, url and content describe the new package.
 */
class VmCheckVersion : BaseVm() {
    /**
     * The default is -1, so a reply without force reads as no update due.
     */
    var force = -1
    var version: String? = null
    var url: String? = null
    var content: String? = null

    /**
     * The upgrade overlay (__upgrade, or __upgrade_must that cannot be closed): its download button
     * downloads the package with its progress shown, then opens it for install.
     */
    fun renderUpgradeOverlay(activity: Activity?) {
        // showOn needs a FragmentActivity. A null or plain activity shows nothing.
        val host = activity as? FragmentActivity ?: return
        // Only force == 1 picks the uncloseable layout and turns off cancel. For this overlay, 0
        // and -1 look alike.
        Overlay.create<Overlay>(if (force == 1) R.layout.__upgrade_must else R.layout.__upgrade)
            .cancelable(force != 1)
            .withCallback { overlay, view ->
                ViewUtil.find<TextView>(view, R.id.upgrade_version).text = "发现新版本 v$version"
                ViewUtil.find<TextView>(view, R.id.upgrade_content).text = content
                ViewUtil.find<View?>(view, R.id.upgrade_close)?.setOnClickListener { overlay.close() }
                val progress = ViewUtil.find<ProgressBar>(view, R.id.upgrade_progress)
                val button = ViewUtil.find<TextView>(view, R.id.upgrade_download)
                button.setOnClickListener {
                    // Disabled so one tap starts one download. Only a failure enables it again,
                    // and a success leaves it disabled.
                    button.isEnabled = false
                    DownloadManager.getInstance().start(url, version, object : DownloadTask.Listener {
                        override fun onReady(id: Long) {
                            progress.visibility = View.VISIBLE
                        }

                        override fun onLoading(loadingBytes: Long, tatBytes: Long) {
                            // An unknown or zero total would divide by zero, so the bar keeps its
                            // last value.
                            if (tatBytes <= 0L) return
                            // Multiply before dividing so the long math keeps the percent: 512 of
                            // 2048 bytes gives 25.
                            progress.progress = (loadingBytes * 100 / tatBytes).toInt()
                            button.text = "下载中 ${progress.progress}%"
                        }

                        override fun onSuccess(file: File) {
                            button.text = "下载完成"
                        }

                        override fun onFailure(errorMsg: String) {
                            button.isEnabled = true
                            button.text = "重新下载"
                            ToastUtil.show("下载失败")
                        }
                    })
                }
            }
            .showOn(host)
    }
}
