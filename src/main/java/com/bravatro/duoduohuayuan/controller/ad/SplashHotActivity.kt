/*
 * Hot-start splash screen that shows one splash ad and then closes itself. onInit binds the root
 * container, builds the ad through SplashAdManager with this activity's listener and callbacks,
 * starts a timeout coroutine and reports the position. Show end, skip, the close callback and the
 * timeout all lead to close, so whichever fires first finishes the activity.
 */
package com.bravatro.duoduohuayuan.controller.ad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope

import com.android.base.controller.BaseActivity
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.remote.model.VmConf

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import sdk.config.EnvironmentIds
import app.event.AdReporter
import adlistener.SplashAdListener3
import app.ad.video.SplashAdManager
import callback.Callback

class SplashHotActivity : BaseActivity() {

    private var adContainer: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onInit() {
        super.onInit()
        adContainer = findViewById(R.id.root)
        loadSplashAd()
        lifecycleScope.launch {
            // delay takes milliseconds; lifecycleScope cancels this wait if the activity is
            // destroyed first, so the timeout only closes a live activity.
            delay(VmConf.rememberedNN().splashAdTimeOut)
            close()
        }
        // Reports the same "hotSplash" position used for the ad request, on every start, before
        // any ad result arrives.
        AdReporter.report(positionId)
    }

    override fun viewId() = R.id.root

    override fun layoutId() = R.layout.activity_ad_splash_hot

    private val positionId: String
        get() = "hotSplash"

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun close() {
        // Several paths can call this; the guard skips finish once the activity is destroyed.
        if (!isDestroyed) finish()
    }

    private fun loadSplashAd() {
        // 客户端api进行广告请求, 并在获取数据结果后展示
        val splashAd = SplashAdManager.create(
            this,
            positionId,
            0,
            adContainer,
            EnvironmentIds.firstId,
            object : SplashAdListener3 {
                // 显示结束
                override fun onSplashAdShowEnd() {
                    close()
                }

                override fun onSplashAdSkip() {
                    close()
                }
            }
        )
        // One shared instance serves every splash; it reports a fixed label and ignores the ad
        // data.
        splashAd.setOpenScreenCallback(OpenScreenCallback.instance)
        splashAd.setCloseCallback(object : Callback<String> {
            override fun back(data: String?) {
                close()
            }
        })
        splashAd.show()
    }

    class OpenScreenCallback : Callback<CAdSplashData<*>> {

        override fun back(data: CAdSplashData<*>?) {
            AdReporter.report("开屏广告")
        }

        companion object {
            val instance = OpenScreenCallback()
        }
    }

    companion object {
        fun start(activity: Activity?) {
            // Does nothing when activity is null.
            activity?.startActivity(Intent(activity, SplashHotActivity::class.java))
        }
    }
}
