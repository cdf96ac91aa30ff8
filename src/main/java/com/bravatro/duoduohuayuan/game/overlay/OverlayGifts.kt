/*
 * Shows a gift overlay and reports through resultCallback: 1 from the claim buttons or a failed
 * video, and 0 only after a reward video finishes. icon2 and label3 always claim. When
 * DeepLinkChecker.check() is false, icon1 plays the video and a banner ad loads into adContainer;
 * otherwise icon1 claims too. Unlike OverlayFlyBox, the callback fires before dismiss, which then
 * destroys the banner, closes, and requests an insert ad from AppActivity.
 */
package com.bravatro.duoduohuayuan.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ad.video.BannerAd
import app.ad.video.RewardVideoAd
import listener.RewardListener
import callback.Callback
import deeplink.DeepLinkChecker
import com.mivono.base.ui.BaseFragment
import com.mivono.common.ClickUtils
import com.bravatro.duoduohuayuan.databinding.OverlayGiftsBinding
import org.cocos2dx.javascript.AppActivity
import reward.RewardBridge
import sdk.config.EnvironmentIds

/**
 * 领取礼物的小熊弹窗
 *
 */
class OverlayGifts(val resultCallback: Callback<Int>?) : BaseFragment<OverlayGiftsBinding>() {

    /**
     * With no callback, every path only closes the overlay.
     */
    constructor() : this(null)

    private val title = "熊妮的礼物"
    /**
     * The banner is created only when check() is false; dismiss destroys it and clears the field.
     */
    private var adController: BannerAd? = null


    fun dismiss() {
        adController?.destroyAd()
        adController = null
        close()
        (activity as? AppActivity)?.showInsertAd()
    }


    override fun onInit() {
        // One listener is shared by icon2, label3 and, in the other branch, icon1, so each of them
        // reports 1.
        var claimListener = View.OnClickListener {
            callClaim()
        }

        binding?.apply {
            icon2.setOnClickListener(claimListener)
            label3.setOnClickListener(claimListener)

            //判断是否在深度审核中
            if (!DeepLinkChecker.check()) {
                //非审核状态中，显示广告内容
                icon1.setOnClickListener {
                    // Rapid taps are dropped through ClickUtils.isFastClick rather than
                    // ClickThrottle.
                    if (ClickUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    //观看激励视频
                    showVideoReward()
                }
                //加载信息流
                var controller = BannerAd.create(
                    activity,
                    title,
                    0,
                    adContainer.adContainer,
                    EnvironmentIds.secondId,
                    300, 218
                )
                // The binding is passed so the callbacks show relativeLayout on load and hide it
                // on failure.
                controller.withLoadCallback(OverlayGiftsAdShownCallback(this))
                controller.withFailCallback(OverlayGiftsAdHiddenCallback(this))
                controller.loadAd()
                adController = controller

            } else {
                //直接领取奖励
                icon1.setOnClickListener(claimListener)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        root: ViewGroup?
    ): OverlayGiftsBinding {
        return OverlayGiftsBinding.inflate(inflater, root, false)
    }

    /**
     * 回调结果 1 并关闭弹窗
     */
    private fun callClaim() {
        // Result 1 is sent before closing, so the caller runs while the overlay is still open.
        resultCallback?.back(1)
        dismiss()
    }

    /**
     * 视频看完后回调结果 0 并关闭弹窗
     */
    private fun callSkip() {
        // Result 0 is sent here only after the video has finished.
        resultCallback?.back(0)
        dismiss()
    }
    /**
     * 观看激励视频
     */
    private fun showVideoReward() {
        // Finishing the video registers with RewardBridge, then reports 0 through callSkip.
        val video = RewardVideoAd.create(activity, title, 0, object : RewardListener {
            /**
             * 视频播放完成
             */
            override fun videoComplete() {
                RewardBridge.register()
                callSkip()
            }

        }, EnvironmentIds.fourthId)

        // A failed video falls back to the claim path and reports 1.
        video.setFailCallback(object : Callback<String> {
            override fun back(errorMsg: String) {
                callClaim()
            }
        })
        video.show()
    }
    override fun onViewClick(v: View) {  }
}
