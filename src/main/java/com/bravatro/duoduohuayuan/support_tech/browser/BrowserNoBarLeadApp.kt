/*
 * Shows a full-screen web page with no title bar and a progress bar while it loads. It also runs a
 * JS bridge that can start app downloads with a progress overlay, report lead clicks and build
 * install-aware lead lists. onInit installs the web clients, loads the url set before init, and
 * shows a retry view if there is no network. onPause and onResume send leave and reload bridge
 * messages around pausing the web view. Incoming bridge calls are parsed by JsBridgeData and
 * dispatched with this fragment as the target. The url and reloadPending fields are state shared
 * across these callbacks.
 */
package com.bravatro.duoduohuayuan.support_tech.browser

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.remote.ChannelApi
import com.mivono.base.ui.BaseFragment
import com.google.gson.Gson
import com.bravatro.duoduohuayuan.databinding.BrowserNoBarLeadAppBinding
import com.bravatro.duoduohuayuan.model.VmLeadJsonData
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import com.bravatro.duoduohuayuan.support_tech.browser.js.JsBridgeData
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import pkg.PkgModifyManager
import app.deeplink.DeepLinkHandler
import download.DownloadManager
import download.DownloadTask
import com.bumptech.glide.Glide
import java.io.File
import bridge.BridgeWebViewClient
import bridge.JsCallback
import bridge.JsHandler
import app.observer.BaseObserver
import org.json.JSONArray
import util.StringUtil
import util.AppInstaller
import util.Network
import util.ToastUtil
import utils.ViewUtil

/**
 * 带加载效果的深层次网址页面
 */
class BrowserNoBarLeadApp : BaseFragment<BrowserNoBarLeadAppBinding>() {

    /**
     * Must be called before onInit, since the url is read only when the page first loads or the
     * retry view is clicked; changing it later does not reload the page.
     */
    fun setUrl(url: String?) {
        this.url = url
    }

    /**
     * 刷新
     */
    val reloadBridge = JsBridgeData("webReload")

    /**
     * 退出页面
     */
    val leaveBridge = JsBridgeData("webLeave")

    private var url: String? = ""
    /**
     * When true, the next finished load of the current url clears the back history and resets this
     * flag.
     */
    private var reloadPending = false

    /**
     * Clients are installed before loading so that the first page already gets progress updates,
     * link interception and the bridge handler.
     */
    override fun onInit() {

        setupWebClients()

        loadUrl()

        setupNetworkRetry()
    }

    override fun onPause() {
        super.onPause()

        // The page is told it is being left before the web view pauses; on resume the web view
        // runs again before the reload message is sent.
        binding?.webView?.also { webView ->
            webView.callHandler(leaveBridge.toJson())
            webView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()

        binding?.webView?.also { webView ->
            webView.onResume()
            webView.callHandler(reloadBridge.toJson())
        }
    }

    override fun onViewClick(view: View) {

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BrowserNoBarLeadAppBinding {
        return BrowserNoBarLeadAppBinding.inflate(inflater, container, false)
    }

    fun getUrl() = url


    private fun loadUrl() {
        binding?.webView?.loadUrl(getUrl())
    }

    private fun setupWebClients() {
        /**
         * 显示加载进度条
         */
        binding?.webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                // At 100 the bar hides, and any lower value shows it again, so a new navigation
                // after a finished one (100 then 10) brings the bar back at 10.
                if (newProgress == 100) {
                    binding?.loadingBar?.visibility = View.GONE
                } else {
                    if (binding?.loadingBar?.visibility == View.GONE) {
                        binding?.loadingBar?.visibility = View.VISIBLE
                    }

                    binding?.loadingBar?.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The title is only passed to checkTitle; nothing here uses a result.
                StringUtil.checkTitle(title)
            }
        }

        binding?.webView?.webViewClient = object : BridgeWebViewClient(binding?.webView) {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // History is cleared only once the finished page matches the configured url, so
                // back navigation cannot return to pages loaded before it.
                if (reloadPending) {
                    if (StringUtil.isEqual(url, getUrl())) {
                        binding?.webView?.clearHistory()
                        reloadPending = false
                    }
                }

                // Runs after every finished page; its return value is ignored.
                onPageFinishedHook(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (DeepLinkHandler.instance.handleDeepLink(this@BrowserNoBarLeadApp, url, false)) {
                    return true
                }

                if (!DeepLinkHandler.instance.isHttpUrl(url)) {
                    if (!url.startsWith("ne://")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        try {
                            startActivity(intent)
                            return true
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        // Returns true even when no activity handled the intent, so the web view
                        // never tries to load the unknown scheme itself.
                        return true
                    }
                }

                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        //下载三方应用
        binding?.webView?.setDownloadListener { url, _, _, _, _ ->
            if (!isAdded) return@setDownloadListener
            // Links ending in .apk are downloaded in-app; anything else is handed to an external
            // viewer, without the new-task flag used for intercepted links. Ignored while the
            // fragment is not attached.
            if (url.endsWith(".apk")) {
                ToastUtil.show("开始下载")
                DownloadManager.getInstance().download(url)
            } else {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        //注册js的交互接口
        binding?.webView?.registerHandler(object : JsHandler {
            // Every script call goes through one handler; the page's callback travels with the
            // parsed data so the dispatched action can answer the page.
            override fun handle(data: String?, function: JsCallback) {
                val bridgeData = JsBridgeData.parse(data)
                bridgeData.dispatch(this@BrowserNoBarLeadApp, function, null)
            }
        })
    }

    /**
     * 无网络视图的点击重新加载
     */
    private fun setupNetworkRetry() {
        // The retry view appears only if the device is offline at init. A click does nothing until
        // the connection is back; then the view shakes and the url reloads.
        if (Network.with(context).isConnected) return

        val noneNet = binding?.networkNone?.noneNet ?: return
        ViewUtil.show(noneNet)
        noneNet.setOnClickListener {
            if (!Network.with(context).isConnected) return@setOnClickListener

            ViewUtil.shake(noneNet)

            binding?.webView?.loadUrl(getUrl())
        }
    }

    /**
     * 网页加载完成回调
     */
    open fun onPageFinishedHook(view: WebView?, url: String?): Boolean {
        // Returns false; it is called after each page finishes, and the caller ignores the result.
        return false
    }

    /**
     * The logo loads only while a context is attached, and binding is assumed non-null then. The
     * url is passed to startDownload as its JSON argument. pkgId "0" reports the click, while "-3"
     * or null (which becomes -1) does not; a non-numeric pkgId throws and is caught, so nothing is
     * reported.
     */
    fun bindLeadItem(url: String?, appName: String?, logo: String?, pkgName: String?, pkgId: String?) {
        if (context != null) {
            Glide.with(context!!).load(logo).into(binding!!.logo)
        }
        binding?.hintText?.text = appName

        startDownload(url)

        try {
            val parsedPkgId = if (pkgId != null) Integer.parseInt(pkgId) else -1
            if (parsedPkgId >= 0) {
                reportDrainage(pkgName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If parsing fails, parseLeadJson returns null and Gson writes the string "null" instead of an
     * array.
     */
    fun toJsonString(pkgJson: String?): String {
        val lead = parseLeadJson(pkgJson)
        return Gson().toJson(lead)
    }

    private fun parseLeadJson(pkgJson: String?): ArrayList<VmLeadJsonData>? {
        val list = ArrayList<VmLeadJsonData>()

        try {
            // Null or malformed JSON, or an element that is not an object, jumps to the catch and
            // returns null rather than a partial list. Missing keys become "" (strings) or 0
            // (state).
            val root = JSONArray(pkgJson)
            val size = root.length()

            for (i in 0 until size) {
                val data = root.getJSONObject(i)

                val appName = data.optString("appName")
                val appIcon = data.optString("appIcon")
                val appId = data.optString("appId")
                val pkgId = data.optString("pkgId")
                val apkUrl = data.optString("apkUrl")
                val pkgName = data.optString("pkgName")
                val state = data.optInt("state")

                // Install status is checked once per entry at parse time, so it reflects the
                // device only at the moment of the call.
                val hasInstalled = AppInstaller.isInstalled(pkgName)

                VmLeadJsonData().apply {
                    setAppName(appName)
                    setAppIcon(appIcon)
                    setAppId(appId)
                    setPkgName(pkgName)
                    setPkgId(pkgId)
                    setApkUrl(apkUrl)
                    setState(state)
                    setInstall(hasInstalled)

                    list.add(this)
                }
            }

            return list
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 上报站内引流
     */
    fun reportDrainage(pkgName: String?) {
        // A null pkgName throws here; when called from bindLeadItem that happens inside its try,
        // so it is caught. The success result is ignored, and the subscription is tied to the
        // fragment's disposable.
        ChannelApi.instance.clickChannel("INNER_DRAINAGE", PkgModifyManager.strategy().appEngName(), pkgName!!)
                .subscribe(object : BaseObserver<VmResultString>(disposable) {
                    override fun onSuccess(data: VmResultString) {

                    }
                })
    }

    fun startDownload(jsonData: String?) {
        // The overlay shows while the download is ready or loading, and hides on success or
        // failure. Progress is bytes done times 100 divided by the total, in Long before the cast:
        // 512 of 2048 gives 25 and "25%". A zero total skips the update to avoid dividing by zero.
        DownloadManager.getInstance().start(jsonData, "1.0.0", object : DownloadTask.Listener {
            override fun onReady(id: Long) {
                binding?.errorLayout?.visibility = View.VISIBLE
            }

            override fun onLoading(loadingBytes: Long, tatBytes: Long) {
                binding?.errorLayout?.visibility = View.VISIBLE

                if (tatBytes == 0L) {
                    return
                }
                val progress = (loadingBytes * 100 / tatBytes).toInt()
                binding?.progress?.progress = progress
                binding?.statusText?.text = "$progress%"
            }

            override fun onSuccess(file: File) {
                binding?.errorLayout?.visibility = View.GONE
            }

            override fun onFailure(errorMsg: String) {
                binding?.errorLayout?.visibility = View.GONE
            }
        })
    }

    fun launchInstalledApp(pkgName: String?) {
        // Launches only when the name is non-empty and the package is installed; otherwise nothing
        // happens.
        if (!TextUtils.isEmpty(pkgName) && AppInstaller.isInstalled(pkgName)) {
            AppInstaller.launch(pkgName)
        }
    }

    companion object Factory {

        /**
         * @param url 链接地址，必现
         */
        fun create(url: String?): BrowserNoBarLeadApp {
            // The url is stored before the fragment is attached, so onInit loads it. factory and
            // newInstance are aliases for this same call.
            val browser = BrowserNoBarLeadApp()
            browser.setUrl(url)
            return browser
        }

        /** The factory under the names the game bridge calls it by. */
        val factory: Factory get() = this

        fun newInstance(url: String?): BrowserNoBarLeadApp = create(url)
    }
}
