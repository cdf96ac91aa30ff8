/*
 * Activity form of the in-app browser, driven by the launch Intent. onInit reads the AD_URL and
 * KEY_TITLE extras, wires the layout's up button, installs the WebView clients and then loads the
 * URL. Progress, link routing and download handling follow the same rules as the fragment. The
 * title goes straight into the action bar's text view, and the activity leaves with finish. goBack
 * steps through history first and reveals the close button after the first step back.
 */
package com.bravatro.duoduohuayuan.support_tech.browser

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.android.base.controller.BaseActivity
import com.android.base.webview.BaseWebView
import util.ToastUtil
import utils.ViewUtil
import app.deeplink.DeepLinkHandler
import download.DownloadManager
import org.cocos2dx.lib.R

class BrowserActivity : BaseActivity() {
    var webView: BaseWebView? = null
    var progressBar: ProgressBar? = null
    var titleView: TextView? = null

    var closeButton: View? = null

    var url: String? = null
    var title: String? = null

    @LayoutRes
    override fun layoutId(): Int {
        return R.layout.base_web
    }


    @IdRes
    override fun viewId(): Int {
        return R.id.actionBar
    }

    override fun onInit() {
        // statusBarColor needs API 21, hence the check. It paints the status bar white and
        // requests the light-status-bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.WHITE
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Either extra may be absent. A null url loads nothing, and a null title leaves the title
        // text empty.
        url = intent.getStringExtra(AD_URL)
        title = intent.getStringExtra(KEY_TITLE)

        webView = findView(R.id.base_web_webview)
        progressBar = findView(R.id.base_web_progressBar)
        titleView = findView(R.id.base_actionbar_title)
        val upButton = findView<View>(R.id.base_actionbar_up)
        // The up button is enabled explicitly and routed to goBack, so it follows history just
        // like the system back key.
        upButton?.isEnabled = true

        //设置返回按钮的监听事件
        upButton?.setOnClickListener { goBack() }

        setupWebView()

        // The layout must provide base_actionbar_title, since the title is set through a non-null
        // assertion.
        titleView!!.text = title

        // Runs after setupWebView so the first load already uses the clients.
        url?.apply { webView?.loadUrl(this) }
    }

    fun setupWebView() {
        webView?.setWebChromeClient(object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // 100 hides the bar, and any lower value re-shows it with that progress, for
                // example 35.
                if (newProgress == 100) {
                    progressBar?.visibility = View.GONE
                } else {
                    if (progressBar?.visibility == View.GONE) {
                        progressBar?.visibility = View.VISIBLE
                    }
                    progressBar?.progress = newProgress
                }
            }
        })
        // 链接不用跳转浏览器
        webView?.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Non-HTTP URLs open through a VIEW intent in a new task and are never loaded
                // here. A failed start is only printed, and true is still returned.
                if (!DeepLinkHandler.instance.isHttpUrl(url)) {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                // HTTP URLs keep the default behaviour and load in this WebView.
                return super.shouldOverrideUrlLoading(view, url)
            }
        })

        // 下载监听
        webView?.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (isDestroyed) {
                // Downloads that arrive after the activity is destroyed are ignored, so no intent
                // is started from a dead activity.
                return@DownloadListener
            }
            // Only the URL suffix matters. Files ending in .apk are queued with DownloadManager
            // after a toast, and anything else is offered to other apps.
            if (url.endsWith(".apk")) {
                ToastUtil.show("开始下载")
                DownloadManager.getInstance().download(url)
            } else {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Does not call super, so the default never finishes the activity directly; only goBack
     * decides when to finish.
     */
    override fun onBackPressed() {
        goBack()
    }

    fun goBack() {
        webView?.apply {
            // While history exists each press goes back one page. With no history, or with the
            // WebView already null, the activity finishes.
            if (canGoBack()) {
                goBack()
                // The close button is found, enabled and shown on the first back step only. Its
                // click finishes the activity without walking the remaining history.
                if (closeButton == null) {
                    closeButton = findView(R.id.base_actionbar_close)
                    closeButton?.isEnabled = true
                    closeButton?.setOnClickListener { finish() }
                    ViewUtil.show(closeButton)
                }
            } else {
                finish()
            }
        } ?: finish()
    }

    override fun onDestroy() {

        // The WebView is destroyed and nulled before super.onDestroy, so any later goBack falls
        // through to finish.
        webView?.apply {
            destroy()
            webView = null
        }

        super.onDestroy()
    }

    companion object {
        /**
         * Extra keys callers put on the launch Intent. AD_URL carries the page and KEY_TITLE the
         * title text.
         */
        val AD_URL = "AD_URL"
        val KEY_TITLE = "title"
    }
}
