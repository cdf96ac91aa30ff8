/*
 * Drives a profile screen. onInit wires the click targets to onViewClick and, depending on
 * DeepLinkChecker.check(), either keeps the ad panel hidden and shows a stored visitor name or
 * loads a banner sized to the screen. Each onResume fetches account info from UserApi, which fills
 * the nickname, avatar, invite entry and group number, and then refreshViews sets what a visitor
 * can see. qqCode and visitorName are written by those steps and read later by the click handlers
 * and the nickname choice. The banner lives with the view and is released in onDestroyView.
 */
package com.bravatro.duoduohuayuan.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.bumptech.glide.request.RequestOptions
import com.bytedance.embedapplog.AppLog
import com.meltezo.adsdkgroup.model.CAdData
import com.mivono.base.ui.BaseFragment
import com.mivono.extension.view.gone
import com.mivono.extension.view.visible
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.databinding.HomeProfileBinding
import com.bravatro.duoduohuayuan.game.activity.LoginActivity
import com.bravatro.duoduohuayuan.game.model.VmAccountInfo
import com.bravatro.duoduohuayuan.remote.model.VmCheckVersion
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserManor
import app.ad.video.BannerAd
import deeplink.DeepLinkChecker
import app.deeplink.CacheUtil
import app.deeplink.ImageHelper
import app.deeplink.ShareHelper
import app.deeplink.ShortUrlHelper
import app.event.AdReporter
import app.observer.BaseObserver
import app.remote.UserApi
import config.ADIds
import utils.ClipboardUtil
import util.Task as CleanTask
import util.ThreadUtils
import util.ToastUtil
import utils.ViewUtil
import download.DownloadManager
import neterror.ApiError
import common.Action
import callback.Callback
import util.StringUtil
import image.CacheCleaner
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import account.AccountManager
import cache.CacheHelper
import java.io.File
import java.util.Random

class HomeProfile : BaseFragment<HomeProfileBinding>(), View.OnClickListener {
    /**
     * Keeps its initial value until loadAccountInfo succeeds, then holds whatever the server
     * returned, which may be null.
     */
    private var qqCode: String? = ""
    /**
     * Created in loadAd and destroyed in onDestroyView; null while no ad was requested or after
     * the view is gone.
     */
    private var adHelper: BannerAd? = null

    /**
     * Set only in onInit when DeepLinkChecker.check() is true; loadAccountInfo shows it as the
     * nickname for visitors in that same mode.
     */
    private var visitorName: String? = null

    companion object {
        @JvmStatic
        fun newInstance(): HomeProfile {
            return HomeProfile()
        }
    }

    /**
     * Deletes the download cache directory under external storage; clearCache hands it to
     * ThreadUtils.execute instead of running it inline.
     */
    class ClearCacheTask : CleanTask() {
        override fun run() {
            val path = Environment.getExternalStorageDirectory().toString() + File.separator + DownloadManager.cacheDirName
            CacheCleaner.getInstance().clearDir(path, false)
        }
    }

    @SuppressLint("DefaultLocale")
    override fun onInit() {
        binding?.apply {

            // When the check passes, the ad panel stays hidden and loadAd is skipped further down,
            // so no banner is requested in that mode.
            if (DeepLinkChecker.check()) {
                panelAd.gone()
            }

            AdReporter.instance.track("我的")

            toolbarBinding.titleText.setBackgroundResource(R.drawable.profile_title)
            toolbarBinding.rightIcon.setOnClickListener(this@HomeProfile)
            avatarImage.setOnClickListener(this@HomeProfile)
            tvNickName.setOnClickListener(this@HomeProfile)
            firstIconImage.setOnClickListener(this@HomeProfile)
            rankText.setOnClickListener(this@HomeProfile)
            tvFillCode.setOnClickListener(this@HomeProfile)
            inviteText.setOnClickListener(this@HomeProfile)
            coinText.setOnClickListener(this@HomeProfile)
            levelText.setOnClickListener(this@HomeProfile)
            idText.setOnClickListener(this@HomeProfile)
            settingText.setOnClickListener(this@HomeProfile)
            nameText.setOnClickListener(this@HomeProfile)
            aboutText.setOnClickListener(this@HomeProfile)
            secondIconImage.setOnClickListener(this@HomeProfile)
            // The entries that onViewClick handles and no line above wires.
            for (id in intArrayOf(R.id.taskText, R.id.thirdIconImage, R.id.privacyText, R.id.termsText, R.id.groupText,
                    R.id.unregisterText, R.id.backImage, R.id.loginBtn, R.id.proxyText)) root.findViewById<View>(id)?.setOnClickListener(this@HomeProfile)
            tvVersion.text = "v1.0.0"

            if (!DeepLinkChecker.check()) {
                tvNickName.setOnClickListener(this@HomeProfile)
            } else {
                panelAd.visibility = View.GONE

                // The name is read from and saved to Pref under VISITOR, so the same generated
                // name comes back on later launches; a new one is made only when none is stored.
                visitorName = Pref.getString("VISITOR", "")
                if (StringUtil.isEmpty(visitorName)) {
                    // Gives 42300 to 42399, because nextInt(100) returns 0 to 99; a draw of 7
                    // yields the name 游客42307.
                    val id: Int = 42300 + Random().nextInt(100)

                    visitorName = String.format("游客%d", id)
                    Pref.editor()
                        .putString("VISITOR", visitorName)
                        .apply()
                }

                // 昵称
                tvNickName.text = visitorName
            }

            if (!DeepLinkChecker.check()) {
                loadAd()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeProfileBinding {
        return HomeProfileBinding.inflate(inflater, container, false)
    }

    fun loadAd() {
        // Width is the screen width in dp minus 80, and height keeps a 0.703 ratio truncated to an
        // Int: a 360 dp screen gives 280 by 196, since 280 × 0.703 = 196.84.
        val width = ViewUtil.toDp(BaseApp.instance().resources, ViewUtil.screenWidth()) - 80
        val height = (width * 0.703f).toInt()
        adHelper = BannerAd.create(
            activity,
            "我的_静态图",
            0,
            binding?.adContainerBinding?.adContainer,
            ADIds.INSTANCE.omitThirdId,
            width, height
        )
        // Both ad views are hidden when no ad loads and shown again when the ad is displayed.
        adHelper!!.setLoadFailListener(object : Callback<String?> {
            override fun back(token: String?) {
                ViewUtil.hideViews(binding?.panelAd, binding?.adContainerBinding?.adContainer)
            }
        })
        adHelper!!.setShowListener(object : Callback<CAdData<*>?> {
            override fun back(model: CAdData<*>?) {
                ViewUtil.showViews(binding?.panelAd, binding?.adContainerBinding?.adContainer)
            }
        })
        adHelper!!.loadAd()
    }

    fun logout() {
        // Visitors go straight to login. A signed-in user must confirm first, and only then is the
        // stored user cleared, the AppLog user ID reset and login opened with re_login set to
        // true.
        if (App.isVisitor()) {
            openActivity(LoginActivity::class.java)
        } else {
            AccountManager.instance.confirmLogout(activity, object : Action {
                override fun run() {
                    App.clearUser()
                    AppLog.setUserUniqueID(null)
                    val bundle = Bundle()
                    bundle.putBoolean("re_login", true)
                    openActivity(LoginActivity::class.java, bundle)
                }
            })
        }

        // The logout event is reported on every call, in both branches, without waiting for the
        // confirmation action.
        AdReporter.instance.report("设置", "登出")
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            // Without a wxCode the user is sent to login and nothing is copied; otherwise the
            // invite code is copied, a toast confirms it and a share URL is fetched for the wechat
            // channel.
            R.id.taskText -> {
                if (TextUtils.isEmpty(App.getUser()?.wxCode)) {

                    openActivity(LoginActivity::class.java)

                    return
                }

                ClipboardUtil.copy(App.getInviteCode())
                ToastUtil.show("已复制我的邀请码")
                ShareHelper.instance.fetchShareUrl(activity, "wechat")
            }
            R.id.settingText, R.id.textWrapWalletCashTitle -> {
                // The setting entry and the invite-code entry open the invite-code form, and its
                // callback does nothing.
                showFragment(FillCodeFragment.newInstance(NoOpCallback()))
            }
            R.id.secondIconImage -> {
                clearCache()
            }
            R.id.thirdIconImage -> {
                checkVersion()
            }
            R.id.aboutText -> {
                showFragment(AboutFragment.newInstance())
            }
            R.id.idText -> {
                if (App.isVisitor()) {
                    openActivity(LoginActivity::class.java)
                }
            }
            // The privacy, terms and proxy entries each open BrowserManor on a page name resolved
            // by ShortUrlHelper, then report an event under 设置.
            R.id.privacyText -> {
                showFragment(
                    BrowserManor.newInstance(
                        ShortUrlHelper.instance.resolveShortUrl("privacy.html")
                    )
                )

                AdReporter.instance.report("设置", "隐私政策")
            }
            R.id.termsText -> {
                showFragment(
                    BrowserManor.newInstance(
                        ShortUrlHelper.instance.resolveShortUrl("agreement.html")
                    )
                )

                AdReporter.instance.report("设置", "用户协议")
            }
            // Uses the qqCode from the last successful account load.
            R.id.groupText -> {
                ClipboardUtil.copy(qqCode)
                ToastUtil.show("官方QQ号已复制")
            }
            R.id.unregisterText -> {
                showFragment(FragmentUnregistered.newInstance(qqCode))
            }
            // Like taskText, this checks wxCode rather than App.isVisitor, so any user without a
            // wxCode is sent to login.
            R.id.nameText -> {
                if (TextUtils.isEmpty(App.getUser()?.wxCode)) {
                    openActivity(LoginActivity::class.java)
                }
            }
            // Copies the invite code without the login check that taskText applies.
            R.id.rankText -> {
                ClipboardUtil.copy(App.getInviteCode())
                ToastUtil.show("已复制我的邀请码")
            }
            R.id.backImage -> {
                close()
            }
            R.id.loginBtn -> {
                logout()
            }
            R.id.proxyText -> {
                showFragment(
                    BrowserManor.newInstance(
                        ShortUrlHelper.instance.resolveShortUrl("mall.html")
                    )
                )
                AdReporter.instance.report("设置", "提现")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroying the banner with the view and nulling the field keep it from outliving the
        // binding it was placed into; a later onInit loads a new one when the ad mode applies.
        if (adHelper != null) {
            adHelper!!.destroyAd()
        }
        adHelper = null
    }

    /**
     * The account request and the visibility pass run on every resume, so coming back from login
     * or logout shows the current user.
     */
    override fun onResume() {
        super.onResume()
        loadAccountInfo()
        refreshViews()
    }

    // Visitors don't see the account-only entries
    fun refreshViews() {
        // App.isVisitor decides the three entries here; loadAccountInfo calls this again after its
        // request ends, on success or failure, so the result follows the state at that moment.
        if (App.isVisitor()) {
            binding?.secondIconImage?.gone()
            binding?.thirdIconImage?.gone()
            binding?.aboutText?.gone()
        } else {
            binding?.secondIconImage?.visible()
            binding?.thirdIconImage?.visible()
            binding?.aboutText?.visible()
        }
    }

    fun checkVersion() {
        UserApi.instance.fetchVersion().subscribe(object : BaseObserver<VmCheckVersion>(disposable) {
            override fun onSuccess(vm: VmCheckVersion) {
                // A force value of -1 ends with a toast only; any other value hands the response
                // to renderUpgradeOverlay.
                if (vm.force == -1) {
                    ToastUtil.show("已经是最新版本！")
                } else {
                    vm.renderUpgradeOverlay(activity)
                }
            }
        })
    }

    fun clearCache() {
        // Four caches are cleared inline and the directory task is queued; the success toast and
        // the report follow without waiting for that task.
        CacheCleaner.getInstance().clear()
        ThreadUtils.execute(ClearCacheTask())
        CacheHelper.clear(BaseApp.instance().applicationContext, false)
        CacheUtil.instance.clearDefaultCache()
        CacheUtil.instance.clearResources()
        ToastUtil.show("清除成功")

        AdReporter.instance.report("设置", "清除缓存")
    }

    fun loadAccountInfo() {
        UserApi.instance.fetchAccountInfo().subscribe(object :
            BaseObserver<VmAccountInfo>(disposable) {
            @SuppressLint("DefaultLocale")
            override fun onSuccess(vm: VmAccountInfo) {

                binding?.also {
                    // The loading bar is hidden only on success; onFailure leaves it as it is.
                    it.pbLoading.visibility = View.GONE

                    val user = vm.userData

                    // The fill-code entry shows only when userData is present and its showInvite
                    // is true; a missing userData hides it.
                    if (user != null && user.showInvite) {
                        it.tvFillCode.visibility = View.VISIBLE
                    } else {
                        it.tvFillCode.visibility = View.GONE
                    }

                    // Stored for the group and unregister taps, replacing the initial value even
                    // with null.
                    qqCode = vm.userData?.qqCode
                    it.tvQQGroup.text = "官方qq群：$qqCode"

                    // These updates run only when App.getUser returns a user; the photo URL,
                    // invite code and nickname go onto that object and into the views through its
                    // own helpers.
                    App.getUser()?.apply {
                        withPhotoUrl(vm.userData?.photoUrl)

                        showInviteCode(it.taskText)

                        var nickName: String? = null

                        // In the DeepLinkChecker mode, visitors keep the locally generated name.
                        // Otherwise a user without a wxCode sees 点击登录 as a prompt, and everyone
                        // else sees the server nickname.
                        if (DeepLinkChecker.check()) {
                            if (App.isVisitor()) {
                                nickName = visitorName
                            } else {
                                nickName = vm.userData?.nickName
                            }
                        } else {
                            if (StringUtil.isEmpty(App.getUser()?.wxCode)) {
                                nickName = "点击登录"
                            } else {
                                nickName = vm.userData?.nickName
                            }
                        }
                        withNickName(nickName)
                            .showNickName(it.tvNickName)
                    }

                    val photoUrl = vm.userData?.photoUrl
                    // The avatar is replaced only when a URL came back; it loads with a
                    // placeholder, 30 px rounded corners and no transition animation.
                    if (photoUrl != null) {
                        ImageHelper.instance.loadWithPlaceholder(
                            this@HomeProfile,
                            photoUrl
                        )?.apply(
                            RequestOptions()
                                .transform(RoundedCorners(30))
                                .dontAnimate()
                        )
                            ?.into(it.avatarImage)
                    }

                }

                refreshViews()
            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                refreshViews()
            }
        })
    }

    /**
     * An Action with an empty run; onViewClick makes a fresh one each time it opens the
     * invite-code form.
     */
    class NoOpCallback : Action {
        override fun run() {
        }
    }
}
