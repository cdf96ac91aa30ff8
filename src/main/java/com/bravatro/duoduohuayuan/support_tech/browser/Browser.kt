/*
 * Shows a web page inside a fragment. onInit builds the action bar, finds the WebView and progress
 * bar, installs the clients and only then loads url, so url, title and hasRightAction must be set
 * before the fragment initialises. Links that are not HTTP go to other apps, and downloads are
 * either queued in-app or opened by intent. The up button and the system back key both run goBack,
 * which walks the WebView history before closing.
 */
package com.bravatro.duoduohuayuan.support_tech.browser

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.android.base.controller.BaseFragment
import com.android.base.webview.BaseWebView
import ui.ActionBarHelper
import ui.ActionBarHelper.ActionBarBuilder
import util.ToastUtil
import utils.ViewUtil
import app.deeplink.DeepLinkHandler
import download.DownloadManager
import org.cocos2dx.lib.R
import util.StringUtil

class Browser : BaseFragment() {
    /**
     * Page loaded once in onInit; when null nothing is loaded.
     */
    var url: String? = null

    var webView: BaseWebView? = null
    var progressBar: ProgressBar? = null

    /**
     * Stays null until the first in-page back step, and goBack uses that null check so the close
     * button is wired only once.
     */
    var closeButton: View? = null

    // 是否显示右侧操作按钮
    var hasRightAction: Boolean = false

    /**
     * Applied only when non-empty, and read only when createTitleBar runs.
     */
    var title: String? = null

    override fun layoutId(): Int {
        return R.layout.base_web
    }

    override fun onInit() {
        // Must be set before goBack can run, since goBack searches actionBar for the close button.
        actionBar = createTitleBar()

        webView = findView(R.id.base_web_webview)
        progressBar = findView(R.id.base_web_progressBar)
        // Clients are installed before loadUrl so the first load already reports progress and
        // routes links.
        setupWebView()

        url?.apply { webView?.loadUrl(this) }
    }

    fun createTitleBar(): ActionBarBuilder {
        val builder = ActionBarHelper.create(this)
        if (StringUtil.isNotEmpty(title)) {
            builder.setTitle(title)
        }
        builder.setBackListener(View.OnClickListener {
            goBack()
        })
        if (hasRightAction) {
            builder.setRightAction(View.OnClickListener {
                onRightActionClick()
            })
        } else {
            builder.hideRightAction()
        }
        return builder
    }

    /**
     * Empty hook; it is only reachable when hasRightAction was true while createTitleBar ran.
     */
    fun onRightActionClick() {}

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        webView?.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is hidden, and any lower value shows it again. For example, after
                // a finished page a new navigation reporting 10 brings the bar back at 10.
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
                // A URL that isHttpUrl rejects is handed to the system as a VIEW intent, and true
                // keeps the WebView from loading it. If no app takes it, the exception is printed
                // and true is still returned.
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
                // HTTP URLs take the default path, which loads them in this WebView.
                return super.shouldOverrideUrlLoading(view, url)
            }
        })

        // 下载监听
        webView?.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (!isAdded) {
                // Downloads reported after the fragment is detached are dropped, because
                // startActivity needs an attached fragment.
                return@DownloadListener
            }
            // Only the URL's ending decides the route, and the MIME type and other arguments are
            // not used.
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
     * Always reports the press as handled, so leaving happens only through close in goBack.
     */
    override fun onBackPressed(): Boolean {
        goBack()
        return true // 阻止了 activity 的点击默认行为
    }

    fun goBack() {
        webView?.apply {
            // Each press steps back one page while history exists and closes once it is empty. The
            // ?: branch also closes when the WebView is already null after onDestroyView.
            if (canGoBack()) {
                goBack()
                if (closeButton == null) {
                    val actionBar = actionBar
                    closeButton = actionBar.findView(R.id.base_actionbar_close)
                    closeButton?.isEnabled = true
                    closeButton?.setOnClickListener { close() }
                    ViewUtil.show(closeButton)
                }
            } else {
                close()
            }
        } ?: close()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this, goBack finds no WebView and simply closes.
        webView?.apply {
            destroy()
            webView = null
        }
    }
}
