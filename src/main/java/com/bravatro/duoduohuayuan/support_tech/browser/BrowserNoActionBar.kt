/*
 * Hides the inherited action bar on init and, for game pages, gives the back key to the page's
 * script instead of default navigation. The factory sets initialUrl before the fragment starts.
 */
package com.bravatro.duoduohuayuan.support_tech.browser

import com.mivono.extension.view.gone
import com.bravatro.duoduohuayuan.support_tech.browser.js.JsBridgeData

open class BrowserNoActionBar : BrowserManor() {

    /**
     * 返回按钮
     */
    val backPressBridge = JsBridgeData("onBackPressed")

    override fun onInit() {
        super.onInit()
        binding?.actionbar?.gone()
    }

    override fun onBackPressed(): Boolean {
        // For a game page, the back press goes to the page as an onBackPressed bridge message and
        // is reported as consumed, so the page decides what happens.
        if (initialUrl.contains("fragment_game.html")) {
            binding?.apply {
                webView?.callHandler(backPressBridge.toJson())
            }
            return true
        }

        return super.onBackPressed()
    }

    companion object Factory {

        /**
         * @param url 链接地址，必现
         */
        fun create(url: String?): BrowserNoActionBar {
            val browser = BrowserNoActionBar()
            // A null url becomes an empty string, so the contains check in onBackPressed always
            // has a string to test.
            browser.initialUrl = url ?: ""
            return browser
        }

        /** The factory under the names the game bridge and the deep links call it by. */
        val factory: Factory get() = this

        fun newInstance(url: String?): BrowserNoActionBar = create(url)
    }
}
