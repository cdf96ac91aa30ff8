/*
 * Shows a pest-outbreak overlay for one flower and reports back a ResultCall. Type 1 means paying
 * diamonds, 2 means a completed reward video, and 3 means the no-video or deep-link button;
 * closing or a failed video reports "fail". onInit sets the text, starts a rotation and wires the
 * buttons. The video button and the banner depend on whether a deep link was opened.
 * finishWithSuccess and finishWithFail call dismiss first and only then set the result and call
 * back.
 */
package com.bravatro.duoduohuayuan.game.overlay

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import listener.RewardListener
import app.ad.video.BannerAd
import app.ad.video.RewardVideoAd
import deeplink.DeepLinkChecker
import callback.Callback
import util.ToastUtil
import app.widget.AnimationHelper
import com.meltezo.adsdkgroup.model.CAdData
import com.mivono.base.ui.BaseFragment
import com.mivono.common.ClickUtils
import com.mivono.extension.view.gone
import com.mivono.extension.view.visible
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.databinding.OverlayFaultBinding
import com.bravatro.duoduohuayuan.game.model.ResultCall
import org.cocos2dx.javascript.AppActivity
import reward.RewardBridge
import sdk.config.ClickThrottle
import sdk.config.EnvironmentIds

class OverlayFault(
    private var flowerType: Int = 1,
    private var needWatchVideo: Boolean = true,
    private var cost: Int = 80,
    private var diamonds: Int = 0,
    private val callback: Callback<ResultCall>? = null
) :
    BaseFragment<OverlayFaultBinding>() {

    private var animator: Animator? = null
    private var adHandle: BannerAd? = null
    /**
     * Built at construction. If currentUser() returns null, the template yields
     * "null-recentRepair".
     */
    private val repairKey = "${App.currentUser()?.accessKey}-recentRepair"
    private val title = "病虫害"
    /**
     * Reused across outcomes. A failure keeps whatever type was last set, which is 1 at the start.
     */
    private var result = ResultCall("", 1)

    override fun onInit() {
        binding?.run {
            container.setOnClickListener { }
            tvDesc.text =
                "${getFlowerName()}遭遇了病虫害，杀虫后花继续生长"
            // With the default cost of 80 this reads "-80".
            labelCost.text = "-$cost"

            animator = AnimationHelper.startRotation(imageThird)

            imageFourth.setOnClickListener {
                // Throttled with ClickUtils, whereas the video button uses ClickThrottle.
                if (ClickUtils.isFastClick()) return@setOnClickListener
                finishWithFail()
            }

            imageFirst.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                // Payment is refused only when cost exceeds diamonds. With cost 80, diamonds of 79
                // shows a toast and keeps the overlay open, while 80 passes. No diamonds are
                // subtracted here; the caller only gets type 1.
                if (cost > diamonds) {
                    ToastUtil.show("钻石不足~")
                    return@setOnClickListener
                }
                result.type = 1
                finishWithSuccess()
            }

            val isDeepLinked = DeepLinkChecker.isDeepLinkOpened()
            if (!isDeepLinked) {
                // The button image follows needWatchVideo. Without a video, a tap succeeds at once
                // with type 3.
                imageSecond.setImageResource(if (needWatchVideo) R.drawable.ic_repair_close_on else R.drawable.ic_repair_close_off)
                imageSecond.setOnClickListener {
                    if (ClickThrottle.isRapidClick()) return@setOnClickListener
                    if (needWatchVideo) showRewardVideo()
                    else {
                        result.type = 3
                        finishWithSuccess()
                    }
                }

                // The ad container is read through binding again rather than the receiver; a
                // null container is passed as is.
                adHandle = BannerAd.create(
                    activity,
                    title,
                    0,
                    binding?.adContainer?.adContainer,
                    EnvironmentIds.secondId,
                    300,
                    218
                ).apply {
                    withLoadCallback(FaultAdDataCallback(binding = this@run))
                    withFailCallback(FaultAdCloseCallback(binding = this@run))
                    loadAd()
                }
            } else {
                // After a deep link, this button always succeeds with type 3, and no banner is
                // created.
                imageSecond.setImageResource(R.drawable.ic_repair_close_off)
                imageSecond.setOnClickListener {
                    if (ClickThrottle.isRapidClick()) return@setOnClickListener
                    result.type = 3
                    finishWithSuccess()
                }
            }
        }
    }

    override fun onViewClick(v: View) {
    }

    /**
     * Reads the same keys that onSaveInstanceState writes. Unlike OverlayAccelerate, there is no
     * try block here, and callback is not restored.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            flowerType = it.getInt("ids", 1)
            cost = it.getInt("cost", 80)
            diamonds = it.getInt("curDiamonds", 0)
            needWatchVideo = it.getBoolean(KEY_NEED_WATCH_VIDEO, true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("ids", flowerType)
        outState.putBoolean(KEY_NEED_WATCH_VIDEO, needWatchVideo)
        outState.putInt("cost", cost)
        outState.putInt("curDiamonds", diamonds)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OverlayFaultBinding {
        return OverlayFaultBinding.inflate(inflater, container, false)
    }

    /**
     * Maps flowerType 1 to 9 to a flower name. Any other value gives an empty string, so tvDesc
     * then begins with "遭遇了".
     */
    fun getFlowerName(): String {
        return when (flowerType) {
            1 -> "百合花"
            2 -> "向日葵"
            3 -> "牡丹花"
            4 -> "玫瑰花"
            5 -> "水仙花"
            6 -> "牵牛花"
            7 -> "风信子"
            8 -> "莲花"
            9 -> "满天星"
            else -> ""
        }
    }

    /**
     * A completed video registers with RewardBridge and reports type 2. failCallback reports
     * "fail" with the type unchanged.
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
            "观看完整视频，可获得惊喜红包哦～",
        )
        dialog.failCallback = object : Callback<String> {
            override fun back(data: String?) {
                finishWithFail()
            }
        }
        dialog.show()
    }

    /**
     * dismiss runs before the result is set and sent, so the overlay is already closing when the
     * caller hears "fail".
     */
    private fun finishWithFail() {
        dismiss()
        result.result = "fail"
        callback?.back(result)
    }

    private fun finishWithSuccess() {
        dismiss()
        result.result = "success"
        callback?.back(result)
    }

    /**
     * Cancels the animation, destroys and nulls the banner, closes, then requests an interstitial
     * when hosted by AppActivity.
     */
    fun dismiss() {
        AnimationHelper.cancelAll(animator)
        adHandle?.destroyAd()
        adHandle = null

        close()

        (activity as? AppActivity)?.showInsertAd()
    }
}

/**
 * Same string as in OverlayAccelerate, but private to this file.
 */
private const val KEY_NEED_WATCH_VIDEO = "needWatchVideo"

/**
 * The banner's load callback; it shows overlayLayout once ad data arrives.
 */
private class FaultAdDataCallback(
    private val binding: OverlayFaultBinding,
) : Callback<CAdData<*>> {

    override fun back(data: CAdData<*>?) {
        binding.overlayLayout?.visible()
    }
}

/**
 * The banner's fail callback; it hides overlayLayout when the load fails.
 */
private class FaultAdCloseCallback(
    private val binding: OverlayFaultBinding,
) : Callback<String> {

    override fun back(data: String?) {
        binding.overlayLayout?.gone()
    }
}
