/*
 * Shows a floating treasure-box reward overlay and reports its outcome through resultCallback: 0
 * when the reward is claimed, and 1 when the user gives up or the video fails. When
 * DeepLinkChecker.check() is false, icon1 plays a reward video and a banner ad loads into the ad
 * container; its load and fail callbacks show or hide relativeLayout. Otherwise icon1 shows a
 * claim image and claims directly. Both result paths call dismiss before the callback; dismiss
 * stops the rotation, destroys the banner, closes, and asks AppActivity for an insert ad.
 */
package com.bravatro.duoduohuayuan.game.overlay

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ad.video.BannerAd
import app.ad.video.RewardVideoAd
import listener.RewardListener
import callback.Callback
import deeplink.DeepLinkChecker
import app.widget.AnimationHelper
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.OverlayFlyBoxBinding
import com.bravatro.duoduohuayuan.game.model.RewardCall
import org.cocos2dx.javascript.AppActivity
import reward.RewardBridge
import sdk.config.ClickThrottle
import sdk.config.EnvironmentIds

/**
 * 浮浮宝箱奖励弹窗
 *
 */
class OverlayFlyBox(type: Int, val resultCallback: Callback<Int?>?) : BaseFragment<OverlayFlyBoxBinding>() {
    /**
     * This constructor passes type 1 and no callback, so the overlay only closes and reports
     * nothing.
     */
    constructor() : this(1, null)

    private val title = "漂浮宝箱"
    /**
     * This is the rotation running on icon2; dismiss cancels it.
     */
    private var flyAnimator: Animator? = null
    /**
     * The banner is created only when check() is false; dismiss destroys it and clears the field.
     */
    private var adController: BannerAd? = null
    /**
     * Holds the outcome text, which is set to success or fail after the overlay closes.
     */
    private var reward = RewardCall()

    fun dismiss() {
        // The animation and the ad are stopped before close; the insert-ad request is made only
        // when the host activity is an AppActivity.
        AnimationHelper.cancelAll(flyAnimator)
        adController?.destroyAd()
        adController = null
        close()
        (activity as? AppActivity)?.showInsertAd()
    }

    override fun onInit() {
        binding?.apply {
            // The no-op listener makes scrollView consume taps on the background.
            scrollView.setOnClickListener(OverlayFlyBoxNoOpClickListener)
            flyAnimator = AnimationHelper.startRotation(icon2)
            // icon3 gives up the reward and reports 1, ignoring rapid taps.
            icon3.setOnClickListener { if (!ClickThrottle.isRapidClick()) finishWithFailure() }

            //判断是否在深度审核中
            if (!DeepLinkChecker.check()) {
                //非审核状态中，显示广告内容
                icon1.setOnClickListener {
                    if (ClickThrottle.isRapidClick()) {
                        return@setOnClickListener
                    }
                    //观看激励视频
                    showVideoReward()
                }
                //加载信息流
                val controller = BannerAd.create(
                    activity,
                    title,
                    0,
                    binding?.adContainer?.adContainer,
                    EnvironmentIds.secondId,
                    300, 218
                )
                // The binding is passed so relativeLayout becomes visible when an ad loads and is
                // hidden when loading fails.
                controller.withLoadCallback(OverlayFlyBoxAdShownCallback(this))
                controller.withFailCallback(OverlayFlyBoxAdHiddenCallback(this))
                controller.loadAd()
                // The controller is kept so dismiss can destroy the banner.
                adController = controller

            } else {
                //直接领取奖励
                icon1.setImageResource(R.drawable.overlay_flybox_gifts_icon_claim)
                icon1.setOnClickListener {
                    if (ClickThrottle.isRapidClick()) {
                        return@setOnClickListener
                    }
                    //直接领取奖励
                    confirmAndClose()
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        root: ViewGroup?
    ): OverlayFlyBoxBinding {
        return OverlayFlyBoxBinding.inflate(inflater, root, false)
    }


    /**
     * 用户点击领取奖励
     */
    private fun confirmAndClose() {
        // Both the direct claim and the completed video reach finishWithSuccess through this
        // method.
        finishWithSuccess()
    }

    /**
     * 用户点击失败
     */
    private fun finishWithFailure() {
        // The overlay is closed before the callback, so the caller gets the result after teardown
        // has started.
        dismiss()
        reward.result = "fail"
        resultCallback?.back(1)
    }

    /**
     * 领取成功
     */
    private fun finishWithSuccess() {
        dismiss()
        reward.result = "success"
        resultCallback?.back(0)
    }

    /**
     * 观看激励视频
     */
    private fun showVideoReward() {
        // A new video is created on each tap; finishing it registers with RewardBridge and then
        // claims, reporting 0.
        val video = RewardVideoAd.create(activity, title, 0, object : RewardListener {
            /**
             * 视频播放完成
             */
            override fun videoComplete() {
                RewardBridge.register()
                confirmAndClose()
            }

        }, EnvironmentIds.fourthId
            , "观看完整视频，可领取惊喜奖励～")

        // Any video failure is treated as giving up: it reports 1 and closes.
        video.setFailCallback(object : Callback<String> {
            override fun back(errorMsg: String) {
                finishWithFailure()
            }
        })
        video.show()
    }
    override fun onViewClick(v: View) {  }
}
