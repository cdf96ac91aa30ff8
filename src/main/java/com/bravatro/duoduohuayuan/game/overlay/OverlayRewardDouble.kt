/*
 * Shows a double-reward overlay that claims a bubble reward, offers a rewarded video to double it,
 * and reports 0 or 1 through callback before closing. onInit first requests the claim. When
 * DeepLinkChecker.check() is false it then loads a banner, starts a short countdown on the skip
 * text and wires the double and skip buttons; otherwise it swaps in a deep-link image whose
 * buttons just close. Skips go through handleDoubleClick, which weighs skipCount against
 * maxSkipCount, saved under "doubleAdSkip", to choose between forcing the video and closing.
 */
package com.bravatro.duoduohuayuan.game.overlay

import android.animation.Animator
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.widget.AnimationHelper
import com.meltezo.adsdkgroup.loader.ResponseObserver
import com.mivono.base.ui.BaseFragment
import com.mivono.extension.view.dpToPx
import com.mivono.extension.view.gone
import com.mivono.extension.view.visible
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.OverlayRewardDoubleBinding
import com.bravatro.duoduohuayuan.game.model.BubbleReward
import common.AdConfigStore
import api.BubbleRewardRepository
import sdk.config.ClickThrottle
import sdk.config.EnvironmentIds
import org.cocos2dx.javascript.AppActivity
import deeplink.DeepLinkChecker
import app.ad.video.RewardVideoAd
import app.ad.video.BannerAd
import listener.RewardListener
import callback.Callback
import reward.RewardBridge

/**
 * Double-reward overlay. Callers set bubbleId, rewardAmount and maxSkipCount before it opens;
 * adPlacement names the banner's page.
 */
class OverlayRewardDouble : BaseFragment<OverlayRewardDoubleBinding>() {

    var adPlacement: String = "翻倍奖励"
    /** The bubble whose reward is claimed. */
    var bubbleId = 0
    /**
     * requestBubbleReward sends the claim only while this is 0.
     */
    var rewardStatus = 0
    var rewardAmount = 0
    private var adLoader: BannerAd? = null
    private var animator: Animator? = null
    private var countdown: CountDownTimer? = null

    /**
     * Compared with maxSkipCount in handleDoubleClick and written to AdConfigStore each time it
     * changes.
     */
    var skipCount = 0
    var maxSkipCount = 0

    var callback: Callback<Int>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRewardDoubleBinding {
        return OverlayRewardDoubleBinding.inflate(inflater, container, false)
    }

    private fun dismiss() {
        AnimationHelper.cancelAll(animator)
        countdown?.cancel()
        adLoader?.destroyAd()
        adLoader = null
        close()
        (activity as? AppActivity)?.showInsertAd()
    }

    override fun onInit() {
        // Runs before the binding check, so the claim is sent even if the view binding is missing.
        requestBubbleReward()

        val binding = binding ?: return
        binding.tvReward.text = "x$rewardAmount"
        binding.badgeIcon.setImageResource(R.mipmap.reward_type1)
        animator = AnimationHelper.startRotation(binding.leftIcon)
        if (!DeepLinkChecker.check()) {
            // The right icon and the timer text share this handler, so a tap on either counts as a
            // skip.
            val clickListener = click@{ _: View ->
                if (ClickThrottle.isRapidClick()) return@click
                handleDoubleClick()
            }
            binding.rightIcon.setOnClickListener(clickListener)
            binding.tvTimer.setOnClickListener(clickListener)
            binding.ivDouble.setOnClickListener {
                if (ClickThrottle.isRapidClick()) return@setOnClickListener
                showDoubleRewardVideo()
            }

            val adLoader = BannerAd.create(
                activity,
                adPlacement,
                0,
                binding.adContainer.container,
                EnvironmentIds.secondId,
                300,
                218
            )
            // Reads this.binding when the callback fires rather than the local binding captured
            // here.
            adLoader.withLoadCallback({ this.binding?.contentLayout?.visible() })
            adLoader.withFailCallback({ this.binding?.contentLayout?.gone() })
            adLoader.loadAd()
            this.adLoader = adLoader

            // With 3100 ms and 1000 ms ticks, the text reads 3, 2 and 1 (3100/1000 = 3, about
            // 2100/1000 = 2, and so on), then onFinish shows the give-up text.
            countdown = DoubleCountdownTimer(binding, 3100, 1000).start()
        } else {
            binding.ivDouble.setImageResource(R.mipmap.double_deeplink)
            // Moves the replacement image 15 dp down, converted to pixels.
            binding.ivDouble.translationY = dpToPx(15f).toFloat()
            binding.tvTimer.gone()
            val clickCancel = click@{ _: View ->
                if (ClickThrottle.isRapidClick()) return@click
                callback?.back(0)
                dismiss()
            }
            binding.rightIcon.setOnClickListener(clickCancel)
            binding.ivDouble.setOnClickListener(clickCancel)
        }
    }

    /**
     * 领取奖励,奖励翻倍
     */
    private fun requestBubbleReward() {
        // Only status 0 triggers the request, and the observer's onSuccess does nothing with the
        // returned BubbleReward.
        if (rewardStatus == 0) {
            BubbleRewardRepository.fetchBubbleReward(bubbleId)
                // Not tied to the overlay's disposable: closing it must not cancel the claim.
                .subscribe(object : ResponseObserver<BubbleReward>(null) {
                    override fun onSuccess(data: BubbleReward) {
                    }
                })
        }
    }

    private fun showDoubleRewardVideo() {
        RewardVideoAd.create(
            activity,
            "翻倍奖励",
            0,
            object : RewardListener {
                override fun videoComplete() {
                    RewardBridge.register()
                    // After a completed video, the claim is requested again under the same
                    // rewardStatus check, then the overlay reports 0 and closes.
                    requestBubbleReward()
                    callback?.back(0)
                    dismiss()
                }
            },
            EnvironmentIds.fourthId
        ).setFailCallback(
            {
                // A failed video returns 1 and closes, a completed one 0.
                callback?.back(1)
                dismiss()
            }
        ).show()
    }

    /**
     * Holds the binding directly; dismiss() cancels it.
     */
    class DoubleCountdownTimer(
        private val binding: OverlayRewardDoubleBinding,
        millisInFuture: Long,
        countDownInterval: Long,
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder, so 2999 ms shows as 2.
            binding.tvTimer.text = "${millisUntilFinished / 1000}"
        }

        override fun onFinish() {
            binding.tvTimer.text = "放弃翻倍"
            binding.tvTimer.isClickable = true
        }
    }

    private fun handleDoubleClick() {
        // With maxSkipCount 2 and skipCount 2, the video is forced and the counter resets to 0 and
        // is saved. With skipCount 1, it becomes 2, is saved, and the overlay closes reporting 0.
        // A maxSkipCount of 0 forces the video on every skip.
        if (skipCount >= maxSkipCount) {
            skipCount = 0
            AdConfigStore.edit().putInt("doubleAdSkip", skipCount).apply()
            showDoubleRewardVideo()
        } else {
            skipCount++
            AdConfigStore.edit().putInt("doubleAdSkip", skipCount).apply()
            callback?.back(0)
            dismiss()
        }
    }

    override fun onViewClick(v: View) {
    }

}
