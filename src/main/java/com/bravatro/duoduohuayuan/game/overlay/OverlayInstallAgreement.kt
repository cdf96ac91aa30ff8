/*
 * A consent overlay that shows scrollable agreement text and a styled line with two tappable
 * document titles. Each title opens a page resolved from a short name in a browser fragment.
 * Tapping icon2 or label2 closes the overlay and reports 1 through the callback. Tapping icon1
 * closes it and reports 0.
 */
package com.bravatro.duoduohuayuan.game.overlay

import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.deeplink.ShortUrlHelper
import com.android.base.utils.SpanUtils
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.databinding.OverlayPrivacyAgreementBinding
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserManor
import sdk.config.ClickThrottle
import callback.Callback

class OverlayInstallAgreement : BaseFragment<OverlayPrivacyAgreementBinding>() {

    companion object {
        /**
         * The callback is assigned as a plain field after construction. Until it is set, the taps
         * still close the overlay but report nothing, because every report uses a safe call.
         */
        fun newInstance(call: Callback<Int>): OverlayInstallAgreement {
            val agreement = OverlayInstallAgreement()
            agreement.callback = call
            return agreement
        }
    }

    var callback: Callback<Int>? = null

    override fun onInit() {
        binding?.run {
            // Lets long agreement text in tvContent scroll inside its own view.
            tvContent.movementMethod = ScrollingMovementMethod.getInstance()

            // One listener is shared by icon2 and label2, so both report the same value. It closes
            // the overlay first and then reports 1.
            val clickContinue = View.OnClickListener {
                close()
                callback?.back(1)
            }

            label3.run {
                val colorRed = Color.parseColor("#FF3800")
                val colorTips = Color.parseColor("#950039")
                // Builds label3's text as a single chain that ends in create(). Plain runs use the
                // tips colour, and the two bracketed titles are red click spans with no underline
                // flag set.
                val span: SpanUtils = SpanUtils.with(this)
                span.append("你可以通过阅读完整版")
                    .setForegroundColor(colorTips)
                    .append("《用户协议》")
                    .setClickSpan(colorRed, false, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Drops rapid repeat taps so one burst cannot push several browser
                            // fragments.
                            if (ClickThrottle.isRapidClick()) {
                                return
                            }

                            // Resolves the page name through ShortUrlHelper and shows the result
                            // in a new BrowserManor fragment.
                            showFragment(BrowserManor.newInstance(ShortUrlHelper.resolveShortUrl("agreement.html")))
                        }
                    })
                    .append("和")
                    .setForegroundColor(colorTips)
                    .append("《隐私政策》")
                    .setClickSpan(colorRed, false, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (ClickThrottle.isRapidClick()) {
                                return
                            }

                            showFragment(BrowserManor.newInstance(ShortUrlHelper.resolveShortUrl("privacy.html")))
                        }
                    })
                    .append("了解详细信息。如你同意,请点击”同意开始接受我们的服务")
                    .setForegroundColor(colorTips)
                    .create()
            }

            icon2.setOnClickListener(clickContinue)
            label2.setOnClickListener(clickContinue)
            // Follows the same order as clickContinue, but reports 0.
            icon1.setOnClickListener {
                close()
                callback?.back(0)
            }
        }
    }

    /**
     * Clicks are wired directly in onInit, so this hook has nothing to handle.
     */
    override fun onViewClick(view: View) {

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayPrivacyAgreementBinding {
        return OverlayPrivacyAgreementBinding.inflate(inflater, container, false)
    }
}
