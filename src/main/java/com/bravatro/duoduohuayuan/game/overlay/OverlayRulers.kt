/*
 * Shows a rules overlay whose left icon reports 0 through callback and closes it. When
 * DeepLinkChecker.check() is false, onInit also loads a banner into the ad container under
 * adPlacement and shows rowLayout only if the ad loads. dismiss() destroys the banner before
 * close(), then asks the host for an interstitial if it is an AppActivity.
 */
package com.bravatro.duoduohuayuan.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivono.base.ui.BaseFragment
import com.mivono.extension.view.gone
import com.mivono.extension.view.visible
import com.bravatro.duoduohuayuan.databinding.OverlayRulersBinding
import sdk.config.EnvironmentIds
import org.cocos2dx.javascript.AppActivity
import deeplink.DeepLinkChecker
import app.ad.video.BannerAd
import callback.Callback

class OverlayRulers : BaseFragment<OverlayRulersBinding>() {

    /**
     * Passed straight to BannerAd.create in onInit, so it must be set before the overlay
     * initialises.
     */
    var adPlacement: String? = null
    /**
     * Set only when the banner branch runs; dismiss() destroys it and clears it.
     */
    var adLoader: BannerAd? = null

    var callback: Callback<Int>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRulersBinding {
        return OverlayRulersBinding.inflate(inflater, container, false)
    }

    override fun onViewClick(v: View) {
    }

    private fun dismiss() {
        adLoader?.destroyAd()
        adLoader = null
        close()
        (activity as? AppActivity)?.showInsertAd()
    }

    override fun onInit() {
        val clickCancel = View.OnClickListener {
            callback?.back(0)
            dismiss()
        }

        // The listener is built before the binding check, but nothing is attached if the binding
        // is missing.
        val binding = binding ?: return
        binding.leftIcon.setOnClickListener(clickCancel)

        if (!DeepLinkChecker.check()) {
            val adLoader = BannerAd.create(
                activity,
                adPlacement,
                0,
                binding.adContainer.container,
                EnvironmentIds.secondId,
                300,
                218
            )
            adLoader.withLoadCallback({ this.binding?.rowLayout?.visible() })
            adLoader.withFailCallback({ this.binding?.rowLayout?.gone() })
            adLoader.loadAd()
            this.adLoader = adLoader
        }
    }

}
