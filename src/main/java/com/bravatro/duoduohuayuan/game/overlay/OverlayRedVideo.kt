/*
 * A rewarded-video offer overlay. It starts a pulse on icon1, and a throttled tap on icon1 plays a
 * RewardVideoAd. Completing the video registers with RewardBridge and reports 0. A video failure
 * or a tap on constraintLayout reports 1. Both outcomes run dismiss first, which cancels the
 * pulse, destroys the banner, closes the overlay and requests an interstitial from an AppActivity
 * host. As in the reward overlay, a banner is loaded unless DeepLinkChecker.check() is true.
 */
package com.bravatro.duoduohuayuan.game.overlay

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adconfig.AdPosIds
import listener.RewardListener
import app.ad.video.BannerAd
import app.ad.video.RewardVideoAd
import deeplink.DeepLinkChecker
import app.ui.ScalePulse
import app.widget.AnimationHelper
import com.meltezo.adsdkgroup.model.CAdData
import com.mivono.base.ui.BaseFragment
import com.mivono.extension.view.gone
import com.mivono.extension.view.visible
import com.bravatro.duoduohuayuan.databinding.OverlayRedVideoBinding
import com.bravatro.duoduohuayuan.game.model.RewardCall
import org.cocos2dx.javascript.AppActivity
import reward.RewardBridge
import sdk.config.ClickThrottle
import sdk.config.EnvironmentIds
import callback.Callback

/**
 * 看视频红包弹窗
 */
class OverlayRedVideo(private val callback: Callback<Int?>? = null) : BaseFragment<OverlayRedVideoBinding>() {

    /**
     * This label is passed to both the banner and the reward video.
     */
    private val placement: String = "惊喜红包"

    var ad: BannerAd? = null

    /**
     * Keeps the pulse from ScalePulse so dismiss can cancel it.
     */
    var animator: Animator? = null

    /**
     * Records the outcome as the text "success" or "fail".
     */
    var reward: RewardCall? = RewardCall()

    override fun onInit() {
        binding?.let {
            animator = ScalePulse.pulse(it.icon1)

            // Tapping the background counts as failure. It is wired before the deep-link check, so
            // it works in every case.
            it.constraintLayout.setOnClickListener(View.OnClickListener {
                onFail()
            })

            // When the check is true, icon1 still pulses but gets no listener, so the video cannot
            // start and only the background tap closes the overlay.
            if (DeepLinkChecker.check()) {
                return@let
            }

            it.icon1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickThrottle.isRapidClick()) {
                        return
                    }
                    showRewardVideo()
                }
            })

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

    override fun onViewClick(view: View) {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayRedVideoBinding {
        return OverlayRedVideoBinding.inflate(inflater, container, false)
    }

    /**
     * The order is to tear down, record "fail", then report 1.
     */
    fun onFail() {
        dismiss()

        reward?.run {
            result = "fail"
        }

        callback?.back(1)
    }

    /**
     * Mirrors onFail, recording "success" and reporting 0 after teardown.
     */
    fun onSuccess() {
        dismiss()

        // 更新数据
        reward?.run {
            result = "success"
        }

        callback?.back(0)
    }

    fun dismiss() {
        // Stops the pulse started in onInit before the view is closed.
        AnimationHelper.cancelAll(animator)
        ad?.run {
            destroyAd()
        }
        ad = null
        close()

        // 显示插屏
        val context = activity
        if (context is AppActivity) {
            context.showInsertAd()
        }
    }

    fun showRewardVideo() {
        // When playback completes, the app registers with RewardBridge and then takes the success
        // path. The last argument is the tip text shown with the video.
        val video = RewardVideoAd.create(activity, placement, 0, object : RewardListener {
            override fun videoComplete() {
                // 注册
                RewardBridge.register()
                onSuccess()
            }
        }, EnvironmentIds.getFourthId(), "观看完整视频，可获得惊喜红包哦～")
        // Any failure message is ignored; every failure ends in onFail.
        video.setFailCallback(object : Callback<String> {
            override fun back(data: String?) {
                onFail()
            }
        })
        video.show()
    }

    class AdLoadedCallback(private val binding: OverlayRedVideoBinding) : Callback<CAdData<*>> {
        override fun back(data: CAdData<*>?) {
            // Shows the ad frame once the banner has loaded.
            binding.relativeLayout?.let {
                it.visible()
            }
        }
    }

    class AdFailedCallback(private val binding: OverlayRedVideoBinding) : Callback<String> {
        override fun back(data: String?) {
            // Hides the ad frame when the banner fails, leaving no empty area.
            binding.relativeLayout?.let {
                it.gone()
            }
        }
    }
}
