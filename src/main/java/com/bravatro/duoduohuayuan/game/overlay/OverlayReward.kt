/*
 * Shows a reward overlay with a spinning image, the reward count, a confirm button and a video
 * button, and reports a result code through resultCallback before closing. onInit wires the views.
 * When DeepLinkChecker.check() is false it also loads a banner and lets the video button play a
 * rewarded video; otherwise the video button acts like confirm. Every exit goes through confirm()
 * or cancel(), which report 1 or 0 and then call dismiss() to stop the rotation, free the banner
 * and close. rewardType and rewardCount are saved to and restored from the instance-state bundle.
 */
package com.bravatro.duoduohuayuan.game.overlay

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.widget.AnimationHelper
import com.mivono.base.ui.BaseFragment
import com.mivono.common.ClickUtils
import com.mivono.extension.view.gone
import com.mivono.extension.view.visible
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.OverlayRewardBinding
import sdk.config.EnvironmentIds
import org.cocos2dx.javascript.AppActivity
import deeplink.DeepLinkChecker
import app.ad.video.RewardVideoAd
import app.ad.video.BannerAd
import listener.RewardListener
import callback.Callback
import reward.RewardBridge

class OverlayReward(
    private var rewardType: Int,
    private var rewardCount: Int,
    val resultCallback: Callback<Int?>?
) : BaseFragment<OverlayRewardBinding>() {

    // Image resource shown for the current reward type
    val rewardImageRes: Int
        get() =
            when (rewardType) {
                1 -> R.mipmap.reward_type1
                3 -> R.mipmap.reward_type3
                else -> R.mipmap.reward_default
            }

    private val adPlacement: String = "获取钻石"
    /**
     * Set only when the banner branch runs in onInit; dismiss() destroys it and clears it.
     */
    private var adLoader: BannerAd? = null

    private var animator: Animator? = null

    /**
     * Fragments are re-created through a no-arg constructor, so this one uses the same defaults
     * that restoreState falls back to (type 3, count 100) and has no callback to report to.
     */
    constructor() : this(3, 100, null)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRewardBinding {
        return OverlayRewardBinding.inflate(inflater, container, false)
    }

    private fun confirm() {
        resultCallback?.back(1)
        dismiss()
    }

    private fun cancel() {
        resultCallback?.back(0)
        dismiss()
    }

    private fun showRewardVideo() {
        // A completed video calls RewardBridge.register() and reports 0 through cancel(), while a
        // failed video reports 1 through confirm(); both close the overlay.
        RewardVideoAd.create(
            activity,
            adPlacement,
            0,
            object : RewardListener {
                override fun videoComplete() {
                    RewardBridge.register()
                    cancel()
                }
            },
            EnvironmentIds.fourthId
        )
            .setFailCallback({ confirm() }).show()
    }

    private fun dismiss() {
        // Stops the rotation and destroys the banner before close(), then asks the host for an
        // interstitial if it is an AppActivity.
        AnimationHelper.cancelAll(animator)
        adLoader?.destroyAd()
        adLoader = null
        close()
        (activity as? AppActivity)?.showInsertAd()
    }

    // Lifecycle
    override fun onInit() {
        val b = binding ?: return
        // The empty listener makes the root clickable, so taps on the overlay do not fall through
        // to views underneath.
        b.constraintLayout.setOnClickListener {}
        b.tvConsume.text = "x$rewardCount"
        b.ivReward.setImageResource(rewardImageRes)
        animator = AnimationHelper.startRotation(b.ivRotate)

        // Despite its name, this listener reports 1 through confirm(); the deep-link branch reuses
        // it for the video button.
        val clickCancel = View.OnClickListener { confirm() }
        b.btnConfirm.setOnClickListener(clickCancel)

        if (!DeepLinkChecker.check()) {
            b.btnVideo.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                showRewardVideo()
            }

            val adLoader = BannerAd.create(
                activity,
                adPlacement,
                0,
                b.adContainer.container,
                EnvironmentIds.secondId,
                300,
                218
            )
            // The banner's surrounding layout is shown only once the ad loads and is hidden if
            // loading fails.
            adLoader.withLoadCallback({ b.relativeLayout?.visible() })
            adLoader.withFailCallback({ b.relativeLayout?.gone() })
            adLoader.loadAd()
            this.adLoader = adLoader
        } else {
            b.btnVideo.setOnClickListener(clickCancel)
        }
    }

    override fun onViewClick(v: View) {
    }

    // Save

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys and the defaults in restoreState must stay in step.
        outState.putInt("type", rewardType)
        outState.putInt("count", rewardCount)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { restoreState(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let { restoreState(it) }
    }

    private fun restoreState(bundle: Bundle) {
        rewardType = bundle.getInt("type", 3)
        rewardCount = bundle.getInt("count", 100)
    }

}
