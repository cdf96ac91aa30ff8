/*
 * Fragment that shows a web page: newInstance stores the url, and onInit finds the BridgeWebView
 * in its layout and loads that url.
 */
package com.bravatro.duoduohuayuan.news

import com.android.base.controller.BaseFragment
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.duoduohuayuan.R

class NewsDetail : BaseFragment() {
    private var webView: BridgeWebView? = null
    private var url: String? = null

    override fun layoutId() = R.layout.fragment_news_detail

    companion object {
        /**
         * Sets url on the new instance so that onInit can load it later.
         */
        fun newInstance(url: String?): NewsDetail {
            var nd = NewsDetail()
            nd.url = url
            return nd
        }
    }

    override fun onInit() {
        defaultActionBar

        webView = findView(R.id.webview)
        webView?.loadUrl(url)

    }
}
