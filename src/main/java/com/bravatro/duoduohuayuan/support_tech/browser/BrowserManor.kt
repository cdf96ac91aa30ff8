package com.bravatro.duoduohuayuan.support_tech.browser

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivono.base.ui.BaseFragment
import com.mivono.extension.view.visible
import com.bravatro.duoduohuayuan.databinding.BridgeBrowserBinding
import com.bravatro.duoduohuayuan.support_tech.browser.js.JsBridgeData
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import util.Network as NetworkMonitor
import util.ToastUtil
import utils.ViewUtil
import app.deeplink.DeepLinkHandler
import download.DownloadManager
import bridge.BridgeWebViewClient
import bridge.JsCallback
import bridge.JsHandler
import org.cocos2dx.lib.R
import util.StringUtil

/**
 * 使用 腾讯 X5 webView
 */
open class BrowserManor : BaseFragment<BridgeBrowserBinding>() {
    /**
     * Empty until newInstance sets it. The first load and every retry load this value, and
     * onPageFinished compares against it.
     */
    var initialUrl: String = ""
    /**
     * Only checked for emptiness: while it is null or empty, page titles are copied into the title
     * view.
     */
    var url: String? = null

    /**
     * When true, the next finished load of initialUrl wipes the history and resets the flag, so
     * back from that page closes instead of returning to earlier pages. This class only reads and
     * clears it, so it must be set before that load finishes.
     */
    var clearHistoryPending = false
    /**
     * Passed to handleDeepLink on every navigation.
     */
    var routeInApp: Boolean = false
    /**
     * Forwarded with every parsed bridge message to dispatch and may be null.
     */
    var bridgeData: JsBridgeData? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): BridgeBrowserBinding {
        return BridgeBrowserBinding.inflate(inflater, container, false)
    }

    override fun onInit() {

        // Clicks on the up button reach onViewClick through this fragment as listener.
        binding?.upButton?.setOnClickListener(this)
        // 拦截所有触摸事件
        binding?.root?.setOnClickListener { }

        // setupWebView must precede loadInitialUrl so the first load already runs through the
        // bridge client and handlers. The network check runs after the load has started.
        setupWebView()
        loadInitialUrl()
        setupNetworkRetry()
    }

    /**
     * 加载初始URL
     */
    fun loadInitialUrl() {
        binding?.webView?.loadUrl(initialUrl)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        binding?.webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar hides, and any lower value, such as 60, shows it at that
                // progress.
                if (newProgress == 100) {
                    binding?.progressBar?.visibility = View.GONE
                } else {
                    if (binding?.progressBar?.visibility == View.GONE) {
                        binding?.progressBar?.visibility = View.VISIBLE
                    }
                    binding?.progressBar?.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // url 为空时使用网页标题
                if (StringUtil.isEmpty(url)) {
                    // A title starting with http is skipped, so a URL-like title never replaces
                    // the text.
                    if (binding?.titleView != null && title != null && !title.startsWith("http")) {
                        binding?.titleView?.text = title
                    }
                }
            }
        }
        // 链接不用跳转浏览器
        binding?.webView?.webViewClient = object : BridgeWebViewClient(binding?.webView) {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 对目标URL进行业务处理
                if (clearHistoryPending && StringUtil.isEqual(url, initialUrl)) {
                    binding?.webView?.clearHistory()
                    clearHistoryPending = false
                }
                // Called for every finished page, after the history check, and its Boolean result
                // is ignored here.
                onPageLoaded(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // 处理深度链接
                if (DeepLinkHandler.instance.handleDeepLink(
                        this@BrowserManor,
                        url,
                        routeInApp
                    )
                ) {
                    return true
                }
                if (!DeepLinkHandler.instance.isHttpUrl(url) && !url!!.startsWith("ne://")) {
                    // 其他非 HTTP URL（如 mailto:, tel: 等）交由系统处理
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    // Returns true even when no app accepts the intent, so the WebView never tries
                    // to load the scheme itself.
                    return try {
                        startActivity(intent)
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        true
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        // 下载监听
        binding?.webView?.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (!isAdded) {
                // A download reported after detach is dropped, since startActivity needs an
                // attached fragment.
                return@DownloadListener
            }
            // Only the URL ending decides: .apk files are queued in-app, and other files are
            // offered to another app.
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

        // js bridge
        binding?.webView?.registerHandler(object : JsHandler {
            override fun handle(data: String?, function: JsCallback) {
                // Each message from the page is parsed and dispatched with this fragment, the
                // reply callback and bridgeData.
                JsBridgeData.parse(data).dispatch(this@BrowserManor, function, bridgeData)
            }
        })
    }

    /**
     * Hook for subclasses, run after each finished page. The base returns false, and the caller
     * ignores the value.
     */
    open fun onPageLoaded(view: WebView?, url: String?) : Boolean {
        return false
    }

    /**
     * 网络错误点击重试点击
     */
    fun setupNetworkRetry() {

        // Network state is checked once at init. When it is available, no retry listener is set at
        // all.
        val networkMonitor = NetworkMonitor.with(context)
        if (!networkMonitor.isAvailable) {
            binding?.networkNone?.noneNet?.let { networkNone ->
                ViewUtil.show(networkNone)
                networkNone.setOnClickListener {
                    val networkMonitor = NetworkMonitor.with(context)
                    // Each tap rechecks the network. While still offline the tap does nothing, and
                    // once online the panel hides and initialUrl reloads.
                    if (networkMonitor.isAvailable) {
                        ViewUtil.gone(networkNone)
                        binding?.webView?.loadUrl(initialUrl)
                    }
                }
            }
        }
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            // Only the up button is handled; clicks from other ids are ignored.
            R.id.base_actionbar_up -> goBackOrClose()
        }
    }

    override fun onBackPressed(): Boolean {
        goBackOrClose()
        return true // 阻止了 activity 的点击默认行为
    }


    fun goBackOrClose() {
        binding?.webView?.apply {
            // Steps back while history exists and closes otherwise. It also closes when the
            // binding or WebView is null.
            if (canGoBack()) {
                goBack()
                // Runs on every back step while the title view exists, so the same listener is set
                // again each time.
                if (binding?.titleView != null) {
                    binding?.closeButton?.isEnabled = true
                    binding?.closeButton?.setOnClickListener { close() }
                    binding?.closeButton?.visible()
                }
            } else {
                close()
            }
        } ?: close()
    }

    /** The WebView goes with the view: by onDestroy the binding is already gone. */
    override fun onDestroyView() {
        binding?.webView?.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        binding?.webView?.destroy()
    }

    companion object {
        /**
         * Sets only initialUrl, so routeInApp stays false and bridgeData null unless set before
         * the fragment initialises.
         */
        fun newInstance(url: String): BrowserManor {
            val manor = BrowserManor()
            manor.initialUrl = url
            return manor
        }
    }
}
