package com.bravatro.duoduohuayuan.game.activity

import android.view.LayoutInflater
import android.view.View
import adlistener.SplashAdListener3
import app.ad.video.SplashAdManager
import app.event.AdReporter
import callback.Callback
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.databinding.FragmentSplashBinding
import com.mivono.base.ui.ViewBindActivity
import org.cocos2dx.javascript.AppActivity
import sdk.config.EnvironmentIds
import util.StringUtil

/**
 * The launcher: shows the splash with the cold-start splash ad in vgContent and, once the ad ends,
 * is skipped or fails, goes on to the login screen when no user with an access key is stored, else
 * to the game screen. A start from a push notification carries notification=5
 * (CHReceiver), reported as the push's click.
 */
class SplashActivity : ViewBindActivity<FragmentSplashBinding>() {

    override fun bindingLayout(inflater: LayoutInflater): FragmentSplashBinding {
        return FragmentSplashBinding.inflate(inflater)
    }

    override val containerId: Int
        get() = R.id.vg_content

    override fun onInit() {
        binding?.loading?.loadingViewAlias?.showLoading()
        // 5 marks a start from a push notification. The default 0 is a normal launch.
        if (intent.getIntExtra("notification", 0) == 5) {
            AdReporter.report("点击", "远程推送")
        }
        SplashAdManager.create(this, "splash", 0, binding?.vgContent, EnvironmentIds.firstId, object : SplashAdListener3 {
            override fun onSplashAdShowEnd() = goOn()

            override fun onSplashAdSkip() = goOn()
        }).withFailCallback(Callback { goOn() }).loadSplash()
    }

    private fun goOn() {
        // The ad's end, skip and failure callbacks all come here. Once the first calls finish, the
        // rest return, so the next screen starts once.
        if (isFinishing) return
        // A missing or empty access key means no signed-in user, so login comes first.
        start(if (StringUtil.isEmpty(App.user?.accessKey)) LoginActivity::class.java else AppActivity::class.java)
        finish()
    }

    override fun click(view: View?) {}
}
