/*
 * A reward overlay that shows an amount, reports 0 when icon1 is tapped, and then tears itself
 * down. Unless DeepLinkChecker.check() is true, it loads a banner into adContainer. The banner's
 * load and fail callbacks show or hide relativeLayout. The amount is saved under "count" and read
 * back in both onActivityCreated and onViewStateRestored. dismiss destroys the banner, closes the
 * overlay and asks an AppActivity host for an interstitial.
 */
package com.bravatro.duoduohuayuan.game.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adconfig.AdPosIds
import app.ad.video.BannerAd
import deeplink.DeepLinkChecker
import com.meltezo.adsdkgroup.model.CAdData
import com.mivono.base.ui.BaseFragment
import com.mivono.extension.view.gone
import com.mivono.extension.view.visible
import com.bravatro.duoduohuayuan.databinding.OverlayRedRewardBinding
import org.cocos2dx.javascript.AppActivity
import sdk.config.EnvironmentIds
import callback.Callback

/**
 * amount is a var so restoreState can replace the constructor value after the fragment is
 * recreated.
 */
class OverlayRedReward(private var amount: Float = 0.3F, private val callback: Callback<Int?>? = null) : BaseFragment<OverlayRedRewardBinding>() {

    private val placement: String = "红包视频"

    /**
     * Holds the loaded banner so dismiss can destroy it. It stays null when the deep-link check
     * skips loading, and it is reset after dismiss.
     */
    var ad: BannerAd? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
    }

    override fun onInit() {
        binding?.let {
            // Formats to two decimals, so the default 0.3F displays as "0.30元".
            it.tvAmount.text = String.format("%.2f元", amount)

            val clickReward = View.OnClickListener {
                rewardAndDismiss()
            }

            it.icon1.setOnClickListener(clickReward)

            // When the check is true, only the banner is skipped; the reward click is already
            // wired above.
            if (DeepLinkChecker.check()) {
                return@let
            }

            val ad = BannerAd.create(
                activity, placement, 0,
                binding?.adContainer?.adContainer, EnvironmentIds.getSixthId(), AdPosIds.requestPosId(), AdPosIds.adPage()
            )
            ad.withLoadCallback(AdLoadedCallback(it))
            ad.withFailCallback(AdFailedCallback(it))
            ad.loadAd()
            this.ad = ad
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in restoreState.
        outState.putFloat("count", amount)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
    }

    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            // Falls back to 0.3F, the constructor default, when the key is absent.
            amount = getFloat("count", 0.3F)
        }
    }

    fun rewardAndDismiss() {
        // Reports before dismissing, so the callback runs while the overlay is still showing.
        callback?.back(0)
        dismiss()
    }

    fun dismiss() {
        ad?.run {
            destroyAd()
        }
        // Clearing the field makes a second dismiss skip destroyAd.
        ad = null
        close()

        // 显示插屏
        val context = activity
        // Only an AppActivity host gets the interstitial; any other host just loses the overlay.
        if (context is AppActivity) {
            context.showInsertAd()
        }
    }

    override fun onViewClick(view: View) {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRedRewardBinding {
        return OverlayRedRewardBinding.inflate(inflater, container, false)
    }

    class AdLoadedCallback(private val binding: OverlayRedRewardBinding) : Callback<CAdData<*>> {
        override fun back(data: CAdData<*>?) {
            // Reveals the ad frame only once a banner has actually loaded.
            binding.relativeLayout?.let {
                it.visible()
            }
        }
    }

    class AdFailedCallback(private val binding: OverlayRedRewardBinding) : Callback<String> {
        override fun back(data: String?) {
            // Hides the frame on failure so no empty ad area remains.
            binding.relativeLayout?.let {
                it.gone()
            }
        }
    }
}
