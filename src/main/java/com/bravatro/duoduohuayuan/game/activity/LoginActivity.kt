/*
 * Runs a login screen that either skips straight into the game or goes through a WeChat
 * authorization round trip, and a checked agreement box is required on both paths. The WeChat path
 * sends an auth request and gets the answer in onResp through the WXEntryActivity registration. It
 * then waits up to three seconds for a channel value and trades the code for an access key. After
 * that it saves the key, queries init data, binds an inviter if one exists, fetches config and
 * uploads location. On re-login, entering AppActivity waits until fetchConfig succeeds, tracked by
 * isLoadedConfig and enterAfterConfig.
 */
package com.bravatro.duoduohuayuan.game.activity

import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.deeplink.LocationHelper
import deeplink.DeepLinkChecker
import app.deeplink.ShortUrlHelper
import app.deeplink.TabNavigator
import deeplink.TimerHelper
import app.event.AdReporter
import app.observer.BaseObserver
import app.remote.ConfigApi
import app.remote.MasterApi
import app.remote.UserRepository
import com.mivono.base.ui.ViewBindActivity
import com.mivono.extension.view.invisible
import com.mivono.extension.view.visible
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.databinding.FragmentLoginBinding
import com.bravatro.duoduohuayuan.remote.model.ErrorLog
import com.bravatro.duoduohuayuan.remote.model.VmAccessKey
import com.bravatro.duoduohuayuan.remote.model.VmConf
import com.bravatro.duoduohuayuan.remote.model.VmResultBoolean
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import com.bravatro.duoduohuayuan.remote.model.VmUserInfo
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserManor
import com.bravatro.duoduohuayuan.wxapi.WXEntryActivity
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cocos2dx.javascript.AppActivity
import channel.ChannelConfig
import util.StringUtil
import util.ToastUtil
import util.WxUtil
import util.InviteHelper
import wechat.WxManager
import session.SessionManager
import prefs.PrefsHolder
import neterror.ApiError

class LoginActivity : ViewBindActivity<FragmentLoginBinding>(), IWXAPIEventHandler {

    companion object {
        // 此界面支持被外面再次触发重新登录
        const val RE_LOGIN = "re_login"
    }

    /**
     * Blocks duplicate auth requests; it is cleared by onResp, by the 10 second timeout, or when
     * WeChat is not installed.
     */
    private var wxLoginPending: Boolean = false
    /**
     * When true, enterMainActivity holds back until fetchConfig has succeeded.
     */
    private var reLogin: Boolean = false
    /**
     * Set while a code exchange is in flight, so repeated ERR_OK callbacks are ignored; cleared on
     * both success and failure of loginByWxCode.
     */
    private var onBindWx: Boolean = false
    /**
     * Set only on fetchConfig success and never reset, so a failed fetch leaves a pending re-login
     * entry waiting.
     */
    private var isLoadedConfig: Boolean = false
    /** Set when a re-login is ready to enter the game before the config has loaded. */
    private var enterAfterConfig: Boolean = false
    /**
     * Kept so it can be cancelled both when the channel arrives early and in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun bindingLayout(inflater: LayoutInflater): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater)
    }


    //是否从外面再次触发重新登录
    override fun onInit() {

        // A missing bundle or key yields false, which is a normal first login.
        reLogin = intent.getBundleExtra(keyOfBundle)?.getBoolean(RE_LOGIN) ?: false

        binding?.let {
            it.closeImage.setOnClickListener(this)
            it.agreementText.setOnClickListener(this)
            it.privacyText.setOnClickListener(this)
            it.skip.setOnClickListener(this)
            // When the check passes, the screen lets the user skip: the skip button shows, the
            // close icon changes and the close click also skips instead of starting WeChat login.
            if (DeepLinkChecker.check()) {
                it.skip.visible()
                it.closeImage.setImageResource(R.mipmap.icon_gray_x)
                it.tvTips.invisible()
            } else {
                it.skip.invisible()
            }
        }
        WXEntryActivity.add(this)

        AdReporter.pageStart("登录")
        LocationHelper.getInstance().start()
        // A re-login with no stored access key requests a new one through register, which does not
        // enter the game itself.
        if (reLogin) {
            if (StringUtil.isEmpty(App.user()?.accessKey)) {
                registerUser()
            }
        }
    }

    override val containerId: Int get() {
        return R.id.vgContainer
    }

    override fun click(v: View?) {
        when (v?.id) {
            // The close button's action depends on the same check used in onInit.
            R.id.closeImage -> {
                if (DeepLinkChecker.check()) {
                    skipLogin()
                } else {
                    wxLoginWithAgreement()
                }
            }
            R.id.skip -> {
                skipLogin()
            }
            R.id.agreementText -> {
                open(BrowserManor.newInstance(ShortUrlHelper.resolveShortUrl("agreement.html")))
                AdReporter.report("登录", "用户协议")
            }
            R.id.privacyText -> {
                open(BrowserManor.newInstance(ShortUrlHelper.resolveShortUrl("privacy.html")))
                AdReporter.report("登录", "隐私协议")
            }
        }
    }

    /**
     * The skip event is reported even when the unchecked agreement blocks entry.
     */
    private fun skipLogin() {
        if (binding?.agreementCheckBox?.isChecked == true) {
            enterMainActivity()
        } else {
            ToastUtil.show("请阅读并勾选同意《隐私协议》和《用户协议》")
        }
        AdReporter.report("登录", "跳过")
    }

    private fun wxLoginWithAgreement() {
        if (binding?.agreementCheckBox?.isChecked == true) {
            if (!wxLoginPending) {
                // Set before sending so taps during the wait are ignored.
                wxLoginPending = true
                sendWxAuthRequest()
                AdReporter.report("登录", "微信登录")
            }
        } else {
            ToastUtil.show("请阅读并勾选同意《隐私协议》和《用户协议》")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first so onInit reads the re-login flag from the new intent, not the
        // old one.
        setIntent(intent)
        onInit()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(baseResp: BaseResp?) {
        // Loading is hidden and the pending flag cleared for every response, before the type is
        // checked.
        binding?.loadingBinding?.loadingViewAlias?.hideLoading()
        wxLoginPending = false
        if (baseResp is SendAuth.Resp) {
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    ToastUtil.show("取消登录")
                }
                BaseResp.ErrCode.ERR_OK -> {
                    // A code is used only when the returned state matches WxManager.auth_state;
                    // otherwise it is dropped silently.
                    if (WxManager.auth_state == baseResp.state) {
                        delayedLoginWithCode(baseResp.code)
                    }
                }
                else -> {
                    ToastUtil.show("登录失败")
                    ErrorLog.uploadTopicUser("wxLogin", baseResp.code)
                }
            }
        }
    }

    /**
     * If the channel is empty, this polls every 500 ms for 3 s. For example, if the channel
     * appears around 1000 ms, the next tick logs in and cancels the timer. If it never appears,
     * onFinish sets "default" and logs in.
     */
    private fun delayedLoginWithCode(code: String?) {
        if (onBindWx) return //避免回调多次
        onBindWx = true
        binding?.loadingBinding?.loadingViewAlias?.showLoading()
        if (StringUtil.isEmpty(ChannelConfig.channel)) {
            //设置一个3秒的倒计时，每隔500毫秒跳动一次
            countDownTimer = object : CountDownTimer(3000, 500) {
                override fun onTick(millisUntilFinished: Long) {
                    if (StringUtil.isNotEmpty(ChannelConfig.channel)) {
                        loginByWxCode(code)
                        // Cancelling here stops onFinish from running a second login with the same
                        // code.
                        TimerHelper.cancel(countDownTimer)
                    }
                }

                override fun onFinish() {
                    if (StringUtil.isEmpty(ChannelConfig.channel)) {
                        ChannelConfig.channel = "default"
                    }
                    loginByWxCode(code)
                }
            }.start()
        } else {
            loginByWxCode(code)
        }
    }

    private fun loginByWxCode(code: String?) {
        UserRepository.bindOrLoginByWechat(code).subscribe(object : BaseObserver<VmAccessKey>(disposable) {
            override fun onSuccess(vm: VmAccessKey) {
                binding?.let {
                    it.loadingBinding?.loadingViewAlias?.hideLoading()
                }
                onBindWx = false
                // The new code and key are saved on the user before the follow-up requests are
                // started.
                App.user()?.apply {
                    withWxCode(code)
                    withAccessKey(vm.accessKey)
                    save()
                }
                SessionManager.instance.onLoggedIn()

                // queryBinding and fetchConfig run in parallel; on re-login, whichever finishes
                // last leads into the game.
                queryBinding()
                AdReporter.reportResult("登录", "微信登录")
                fetchConfig()
                uploadLocation()
            }

            override fun onFailure(e: ApiError?) {
                binding?.let {
                    it.loadingBinding?.loadingViewAlias?.hideLoading()
                }
                onBindWx = false
                super.onFailure(e)
                ErrorLog.uploadTopicUser("fragment_login", e?.displayMessage)
            }
        })
    }

    // 上报后无论成败都刷新用户信息
    private fun uploadLocation() {
        // Coordinates are read at call time from LocationHelper, which was started in onInit.
        UserRepository.uploadLbs(LocationHelper.latitude, LocationHelper.longitude)
                .subscribe(object : BaseObserver<VmResultBoolean>() {
                    override fun onSuccess(vm: VmResultBoolean) {
                        refreshStatus()
                    }

                    override fun onFailure(e: ApiError?) {
                        refreshStatus()
                    }
                })
    }

    private fun queryBinding() {
        UserRepository
                .getAnonyInitData()
                .subscribe(object : BaseObserver<String>(disposable) {
                    // Success and failure branch the same way, so a failed init query still enters
                    // the game.
                    override fun onSuccess(result: String) {
                        val masterCode = InviteHelper.getInviterCode()
                        if (masterCode != null) {
                            bindMaster(masterCode)
                        } else {
                            enterMainActivity()
                        }
                    }

                    override fun onFailure(e: ApiError?) {
                        super.onFailure(e)
                        val masterCode = InviteHelper.getInviterCode()
                        if (masterCode != null) {
                            bindMaster(masterCode)
                        } else {
                            enterMainActivity()
                        }
                    }
                })
    }

    private fun bindMaster(masterCode: String?) {
        // Binding failure is reported as a caught exception, but entry still proceeds; binding
        // never blocks the game.
        MasterApi.instance.fetchMaster("shua-ddhy/friend/bound", masterCode).subscribe(object : BaseObserver<VmResultString>(disposable) {
            override fun onFailure(e: ApiError?) {
                super.onFailure(e)
                CrashReport.postCatchedException(RuntimeException("绑定师傅失败${e?.message}"))
                enterMainActivity()
            }

            override fun onSuccess(vm: VmResultString) {
                enterMainActivity()
            }
        })
    }

    private fun enterMainActivity() {
        // This reduces to !reLogin || isLoadedConfig. With reLogin true and no config yet, only
        // the flag is set; the later fetchConfig success calls here again and starts AppActivity.
        if (reLogin && isLoadedConfig || !reLogin) {
            start(AppActivity::class.java)
            // AppActivity is started first, and this screen closes 300 ms later.
            finishAfterDelay()
        } else {
            enterAfterConfig = true
        }
    }

    /**
     * On success it stores the key, marks the session logged in and shows the home tab, but it
     * stays on this screen.
     */
    private fun registerUser() {
        UserRepository.register()
                .subscribe(object : BaseObserver<VmAccessKey>(disposable) {
                    override fun onFailure(e: ApiError?) {
                        super.onFailure(e)
                        ErrorLog.uploadTopicUser("register", e?.displayMessage)
                    }

                    override fun onSuccess(vm: VmAccessKey) {
                        App.user()?.apply {
                            withAccessKey(vm.accessKey)
                            save()
                        }
                        PrefsHolder.isLogin = true
                        TabNavigator.showHome()
                    }
                })
    }

    private fun fetchConfig() {
        ConfigApi.instance.fetchConfig()
                .subscribe(object : BaseObserver<VmConf>() {

                    override fun onFailure(e: ApiError?) {
                        super.onFailure(e)
                    }

                    override fun onSuccess(vmConf: VmConf) {
                        // isLoadedConfig is set after remember(), so an entry triggered here sees
                        // the stored config.
                        vmConf.remember()
                        isLoadedConfig = true
                        if (enterAfterConfig) enterMainActivity()
                    }
                })
    }

    private fun sendWxAuthRequest() {
        if (WxUtil.isWxInstalled()) {
            // The loading view stays up until onResp or the 10 second check below.
            binding?.loadingBinding?.loadingViewAlias?.showLoading()
            WxManager.getInstance().sendAuth()
            // 10秒内微信未回调则收起加载
            launchDelayed(10000) {
                // Acts only if no response has cleared the flag, so a late timeout does not hide a
                // loading view shown later by the code exchange.
                if (wxLoginPending) {
                    binding?.loadingBinding?.loadingViewAlias?.hideLoading()
                    wxLoginPending = false
                }
            }
        } else {
            ToastUtil.show("未安装微信")
            wxLoginPending = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        WXEntryActivity.remove(this)
        // Stops the channel polling so no login starts after the screen is gone.
        TimerHelper.cancel(countDownTimer)

    }

    private fun finishAfterDelay(mills: Long = 300) {
        // Runs on lifecycleScope, so the delayed finish is dropped if the activity is destroyed
        // first.
        lifecycleScope.launch {
            delay(mills)
            finish()
        }
    }

    private fun launchDelayed(mills: Long, func: () -> Unit) {
        // Same lifecycle scoping as finishAfterDelay; func never runs after destruction.
        lifecycleScope.launch {
            delay(mills)
            func()
        }
    }

    private fun refreshStatus() {
        // The flag is captured before the request for comparison. For example, if it was false and
        // the response says true, the tabs are rebuilt.
        val wasRestricted: Boolean = App.isRestricted()
        UserRepository.getUserInfo().subscribe(object : BaseObserver<VmUserInfo>() {
            override fun onSuccess(vm: VmUserInfo) {
                // Keeps the current access key and overwrites the profile fields with the server
                // values.
                App.user()?.login(App.user()?.accessKey, vm.mobile, vm.photoUrl, vm.nickName, vm.createTime, vm.isRestricted)
                if (wasRestricted != vm.isRestricted) {
                    TabNavigator.reloadTabs()
                }
            }
        })
    }

}
