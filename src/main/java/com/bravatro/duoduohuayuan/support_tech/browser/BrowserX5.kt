/*
 * A titled browser fragment built on an X5 web view. newInstance stores the url, title and close
 * flag. onInit builds the action bar from them, finds the views, installs the clients and loads
 * the url. The back key and the bar's back button both use goBackOrClose, which steps back through
 * web history and reveals a close button the first time. With no history left, it closes the page.
 * onDestroyView destroys the web view and drops the reference.
 */
package com.bravatro.duoduohuayuan.support_tech.browser

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import com.android.base.controller.BaseFragment
import com.android.base.x5.X5WebView
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import app.deeplink.DeepLinkHandler
import download.DownloadManager
import org.cocos2dx.lib.R
import util.StringUtil
import ui.ActionBarHelper
import util.ToastUtil
import utils.ViewUtil

class BrowserX5 : BaseFragment() {

    override fun layoutId(): Int {
        return R.layout.base_fragment_browsable
    }


    /**
     * 显示在标题栏上
     */
    private var title: String? = null

    /**
     * 网页链接
     */
    private var url: String? = null

    /**
     * Read only when the title bar is built during onInit.
     */
    private var showClose = false

    override fun onBackPressed(): Boolean {
        goBackOrClose()
        return true
    }

    override fun onInit() {
        // The bar is built first, so title and showClose must already be set, as newInstance does.
        actionBar = buildTitleBar()

        webView = findView(R.id.webView)
        progressBar = findView(R.id.progressBar)

        setupWebView()

        // Loading comes after setupWebView, so the first page already has progress and link
        // handling.
        webView?.loadUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After destroy the reference is cleared, so later calls through the nullable webView do
        // nothing.
        webView?.apply {
            destroy()
        }

        webView = null
    }


    private var webView: X5WebView? = null
    fun getProgressBar() = progressBar
    private var progressBar: ProgressBar? = null

    fun buildTitleBar(): ActionBarHelper.ActionBarBuilder {
        val actionBar = ActionBarHelper.with(this)

        if (StringUtil.isNotEmpty(title)) actionBar.setTitle(title)

        actionBar.setOnBackClickListener {
            goBackOrClose()
        }

        // When set, the bar's close button calls onCloseClick; otherwise it is hidden.
        // goBackOrClose later rebinds the same view to close().
        if (showClose) {
            actionBar.setOnCloseClickListener { onCloseClick() }
        } else {
            actionBar.hideClose()
        }

        return actionBar
    }

    fun onCloseClick() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        /**
         * 显示加载进度条
         */
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                if (newProgress == 100) {
                    getProgressBar()?.visibility = View.GONE
                } else {
                    if (getProgressBar()?.visibility == View.GONE) {
                        getProgressBar()?.visibility = View.VISIBLE
                    }

                    getProgressBar()?.progress = newProgress
                }
            }
        }

        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Unlike the lead browser, there is no deep-link check. Every non-http URL goes to
                // the system, and the method returns true even if no activity handled it.
                if (!DeepLinkHandler.instance.isHttpUrl(url)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    try {
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    return true
                }

                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        //下载三方应用
        webView?.setDownloadListener { url, _, _, _, _ ->
            if (!isAdded) return@setDownloadListener
            // Links ending in .apk download in-app; other downloads open in an external viewer.
            // Nothing happens once the fragment is detached.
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
    }

    private fun goBackOrClose() {
        // The first back step with history also finds, enables and shows the close button wired to
        // close(). Later steps only go back, because closeView is already set.
        if (webView?.canGoBack() == true) {
            webView?.goBack()

            if (closeView == null) {
                closeView = actionBar.findView(R.id.base_actionbar_close)
                closeView?.isEnabled = true
                closeView?.setOnClickListener {
                    close()
                }
                ViewUtil.show(closeView)
            }
        } else {
            close()
        }
    }

    private var closeView: View? = null

    companion object {
        /** A page that loads [url], with [title] in the bar and, when [showClose], a close button. */
        fun newInstance(url: String?, title: String? = null, showClose: Boolean = false): BrowserX5 =
            BrowserX5().also { it.url = url; it.title = title; it.showClose = showClose }
    }
}
