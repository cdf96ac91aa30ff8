package com.bravatro.duoduohuayuan.game.activity

import android.view.LayoutInflater
import android.view.View
import app.event.AdReporter
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.databinding.FragmentSplashBinding
import com.mivono.base.ui.ViewBindActivity
import org.cocos2dx.javascript.AppActivity
import util.StringUtil

/**
 * The launcher: shows the splash and goes on to the login screen when no user with an access key
 * is stored, else to the game screen. A start from a push notification carries notification=5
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
        if (intent.getIntExtra("notification", 0) == 5) {
            AdReporter.report("点击", "远程推送")
        }
        start(if (StringUtil.isEmpty(App.user?.accessKey)) LoginActivity::class.java else AppActivity::class.java)
        finish()
    }

    override fun click(view: View?) {}
}
