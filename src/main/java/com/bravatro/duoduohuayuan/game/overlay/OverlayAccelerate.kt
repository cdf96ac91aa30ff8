/*
 * Shows an overlay that offers a speed-up for all crops when kind is 1, and a diamond top-up
 * otherwise. The user's choice goes back through callback as a ResultCall, where result is
 * "success" or "fail" and type marks the path taken. onInit fills the views and starts a rotation.
 * If no deep link was opened, it sets the main button to play a reward video or succeed at once,
 * and loads a banner whose callbacks show or hide overlayLayout. Every exit sets result, calls
 * back and then runs dismiss.
 */
package com.bravatro.duoduohuayuan.game.overlay

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import listener.RewardListener
import app.ad.video.BannerAd
import app.ad.video.RewardVideoAd
import deeplink.DeepLinkChecker
import callback.Callback
import app.widget.AnimationHelper
import com.meltezo.adsdkgroup.model.CAdData
import com.mivono.base.ui.BaseFragment
import com.mivono.extension.view.gone
import com.mivono.extension.view.invisible
import com.mivono.extension.view.visible
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.OverlayAccelerateBinding
import com.bravatro.duoduohuayuan.game.model.ResultCall
import org.cocos2dx.javascript.AppActivity
import reward.RewardBridge
import sdk.config.ClickThrottle
import sdk.config.EnvironmentIds

/**
 * 加速 or 补给
 *
 * @param needWatchVideo true 点击后需要先看完激励视频；false 直接返回成功
 */
@SuppressLint("SetTextI18n")
class OverlayAccelerate(
    private val kind: Int = 1, // 1 全体加速，其他为钻石补给
    private var reduceMinutes: Int = 0,
    private var remainingVideos: Int = 0,
    private var itemId: Int = -1,
    private var needWatchVideo: Boolean = true,
    private var cost: Int = 100,
    private val callback: Callback<ResultCall>? = null,
) : BaseFragment<OverlayAccelerateBinding>() {

    /**
     * Set by the rotation started in onInit; dismiss cancels it.
     */
    private var animator: Animator? = null
    /**
     * Set only when no deep link was opened. dismiss destroys it and then nulls it, so a second
     * dismiss skips destroyAd.
     */
    private var adHandle: BannerAd? = null
    /**
     * One ResultCall is reused for every outcome. Each path overwrites type, and the result text
     * is set just before the callback, so a failure reports whatever type was last set (1 if none
     * was).
     */
    private val result = ResultCall("", 1)
    /**
     * Fixed from kind at construction and passed as the title to both the banner and the reward
     * video.
     */
    private val title = if (kind == 1) "全体加速" else "钻石不足"

    override fun onInit() {
        binding?.run {
            // An empty listener makes the backdrop clickable, so taps on it do nothing instead of
            // reaching views behind it.
            container.setOnClickListener { }

            imageSixth.setImageResource(if (kind == 1) R.drawable.ic_accelerate_on else R.drawable.ic_diamond_close_off)
            imageFifth.setImageResource(if (kind == 1) R.drawable.ic_accelerate_g else R.drawable.ic_diamond_g)
            imageFourth.setImageResource(if (kind == 1) R.drawable.ic_overlay_wind else R.drawable.ic_overlay_diamond)

            // The cost label shows only for the speed-up without a video; with cost 100 it reads
            // "x100". Every other case hides it.
            if (kind == 1 && !needWatchVideo) {
                tvConsume.text = "x$cost"
            } else {
                tvConsume.gone()
            }

            animator = AnimationHelper.startRotation(imageSecond)
            tvDesc.text = "所有作物成熟速度加${reduceMinutes}分钟"
            tvLave.text = "每晚0点重置视频次数（剩余${remainingVideos}次）"

            // The close button always reports "fail".
            imageThird.setOnClickListener { finishWithFail() }

            // When a deep link was opened, there is no banner or video and the main button
            // succeeds with type 2.
            val isDeepLinked = DeepLinkChecker.isDeepLinkOpened()
            if (!isDeepLinked) {
                imageFirst.setImageResource(if (needWatchVideo) R.drawable.ic_overlay_ad else R.drawable.ic_overlay_ad_close)
                imageFirst.setOnClickListener {
                    // Throttled, so a double tap cannot report success twice.
                    if (ClickThrottle.isRapidClick()) return@setOnClickListener
                    if (needWatchVideo) {
                        showRewardVideo()
                    } else {
                        // Type 1 marks a success reached without watching a video.
                        result.type = 1
                        finishWithSuccess()
                    }
                }

                adHandle = BannerAd.create(
                    activity,
                    title,
                    0,
                    adContainer.adContainer,
                    EnvironmentIds.secondId,
                    300,
                    218
                ).apply {
                    // Both callbacks hold this binding. A loaded ad shows overlayLayout and a
                    // failed load hides it.
                    withLoadCallback(AdDataCallback(binding = this@run))
                    withFailCallback(AdCloseCallback(binding = this@run))
                    loadAd()
                }
            } else {
                // Here the label is made invisible rather than gone, so it keeps its space in the
                // layout.
                tvConsume.invisible()

                imageFirst.setImageResource(R.drawable.ic_overlay_ad_close)
                imageFirst.setOnClickListener {
                    if (ClickThrottle.isRapidClick()) return@setOnClickListener
                    result.type = 2
                    finishWithSuccess()
                }
            }
        }
    }

    override fun onViewClick(v: View) {
    }

    /**
     * The bundle restores every field except kind and callback. When the key is absent, itemId
     * defaults to 1 here, not the constructor's -1. Any exception while reading is printed and
     * ignored, so fields read before the exception keep their restored values.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            try {
                reduceMinutes = it.getInt("reduce", 0)
                remainingVideos = it.getInt("lave", 0)
                itemId = it.getInt("ids", 1)
                cost = it.getInt("cost", 100)
                needWatchVideo = it.getBoolean(KEY_NEED_WATCH_VIDEO, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * These keys must match those read in onActivityCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("reduce", reduceMinutes)
        outState.putInt("lave", remainingVideos)
        outState.putInt("ids", itemId)
        outState.putInt("cost", cost)
        outState.putBoolean(KEY_NEED_WATCH_VIDEO, needWatchVideo)
    }

    /**
     * The callback runs before dismiss, so the caller receives the result while the overlay is
     * still attached.
     */
    private fun finishWithFail() {
        result.result = "fail"
        callback?.back(result)
        dismiss()
    }

    private fun finishWithSuccess() {
        result.result = "success"
        callback?.back(result)
        dismiss()
    }

    /**
     * A completed video registers with RewardBridge and reports success with type 2. If the video
     * fails, failCallback reports "fail" with the type unchanged.
     */
    private fun showRewardVideo() {
        val dialog = RewardVideoAd.create(
            activity, title,
            0,
            object : RewardListener {
                override fun videoComplete() {
                    RewardBridge.register()
                    result.type = 2
                    finishWithSuccess()
                }
            },
            EnvironmentIds.fourthId,
            "观看完整视频，可${if (kind == 1) "使用全体加速" else "获得并使用加速剂"}哦～",
        )
        dialog.failCallback = object : Callback<String> {
            override fun back(data: String?) {
                finishWithFail()
            }
        }
        dialog.show()
    }

    /**
     * Stops the animation and releases the banner before close, then asks the host for an
     * interstitial only when it is an AppActivity.
     */
    fun dismiss() {
        AnimationHelper.cancelAll(animator)
        adHandle?.destroyAd()
        adHandle = null

        close()

        (activity as? AppActivity)?.showInsertAd()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): OverlayAccelerateBinding {
        return OverlayAccelerateBinding.inflate(inflater, container, false)
    }
}

/**
 * Private to this file, so OverlayFault declares its own constant with the same string.
 */
private const val KEY_NEED_WATCH_VIDEO = "needWatchVideo"

/**
 * Passed to the banner as its load callback; it reveals the ad area once data arrives.
 */
private class AdDataCallback(
    private val binding: OverlayAccelerateBinding,
) : Callback<CAdData<*>> {

    override fun back(data: CAdData<*>?) {
        binding.overlayLayout?.visible()
    }
}

/**
 * Passed as the banner's fail callback; it hides the ad area when the load fails.
 */
private class AdCloseCallback(
    private val binding: OverlayAccelerateBinding,
) : Callback<String> {

    override fun back(data: String?) {
        binding.overlayLayout?.gone()
    }
}
