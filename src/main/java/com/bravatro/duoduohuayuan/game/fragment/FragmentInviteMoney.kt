/*
 * Shows the invite-earnings screen. onInit wires click listeners and underlines two text views,
 * and each onResume fetches the profit summary and writes it into the labels, the friend images
 * and the inviter panel. onViewClick sorts clicks by view id: it closes the screen, pushes another
 * fragment, starts a share, or reports an event and opens a browser page. The inviter panel has
 * three display states chosen from masterNick and isInvited. All view access goes through the
 * nullable binding.
 */
package com.bravatro.duoduohuayuan.game.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.databinding.FragmentInviteMoneyBinding
import com.bravatro.duoduohuayuan.remote.model.VmProfitModel
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserNoActionBar
import app.deeplink.ShareHelper
import app.deeplink.ShortUrlHelper
import app.event.AdReporter
import app.observer.BaseObserver
import app.remote.MoneyApi
import app.util.AppUtil
import utils.ViewUtil
import statusbar.StatusBar as StatusBarUtil
import util.StringUtil

class FragmentInviteMoney :
    BaseFragment<FragmentInviteMoneyBinding>(),
    View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance() = FragmentInviteMoney()
    }

    override fun onViewClick(v: View?) {
        // The when has no else branch, so a click on a registered view whose id matches no branch
        // does nothing.
        when (v?.id) {
            R.id.back_image_view -> close()
            R.id.seventh_image, R.id.fill_button -> {
                // The callback passed to FillCodeFragment is empty, so the inviter panel shows a
                // filled code only after onResume runs again and refetches.
                showFragment(
                    FillCodeFragment.newInstance {}
                )
            }

            R.id.find_friend_button -> showFragment(FragmentFriends.newInstance())

            R.id.invite_image_view -> {
                AppUtil.prepare(App.getUserId())
                ShareHelper.instance.fetchShareUrl(activity, "wechat")
            }

            R.id.rule_text_view -> showFragment(FragmentRuler.newInstance())

            // All of these label ids open the same profit detail list.
            R.id.text_label_17, R.id.text_label_18, R.id.text_label_19,
            R.id.text_label_12, R.id.text_label_11,
            R.id.text_label_7, R.id.text_label_8, R.id.text_label_9, R.id.text_label_10 -> {
                showFragment(FragmentProfitDetail.newInstance())
            }

            R.id.withdraw_button -> {
                // The event is reported before the browser fragment opens; the page name goes
                // through ShortUrlHelper.resolveShortUrl, and the result is loaded in
                // BrowserNoActionBar.
                AdReporter.instance.report("邀请赚钱", "提现")
                showFragment(
                    BrowserNoActionBar.newInstance(
                        ShortUrlHelper.instance.resolveShortUrl(
                            "inviteMall.html"
                        )
                    )
                )
            }
        }
    }

    override fun onInit() {
        binding?.run {
            inviteImageView.setOnClickListener(this@FragmentInviteMoney)
            withdrawButton.setOnClickListener(this@FragmentInviteMoney)
            backImageView.setOnClickListener(this@FragmentInviteMoney)
            tvFriendsCount.setOnClickListener(this@FragmentInviteMoney)
            ruleTextView.setOnClickListener(this@FragmentInviteMoney)
            seventhImage.setOnClickListener(this@FragmentInviteMoney)
            tvTodayProfit.setOnClickListener(this@FragmentInviteMoney)
            tvTotalProfit.setOnClickListener(this@FragmentInviteMoney)
            tvDirectFriendsProfit.setOnClickListener(this@FragmentInviteMoney)
            tvDiffusionFriendsProfit.setOnClickListener(this@FragmentInviteMoney)
            textLabel7.setOnClickListener(this@FragmentInviteMoney)
            textLabel8.setOnClickListener(this@FragmentInviteMoney)
            textLabel9.setOnClickListener(this@FragmentInviteMoney)
            textLabel10.setOnClickListener(this@FragmentInviteMoney)
            tvYearProfit.setOnClickListener(this@FragmentInviteMoney)

            // Assigning flags replaces any other paint flags on these views instead of adding the
            // underline to them.
            ruleTextView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            fillButton.setOnClickListener(this@FragmentInviteMoney)
            fillButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.apply(activity)
        StatusBarUtil.setDarkMode(activity, true)

        // The summary is fetched on every resume rather than once, so changes made on a pushed
        // screen appear when this one is shown again.
        MoneyApi.instance.fetchProfitData().subscribe(object : BaseObserver<VmProfitModel>(disposable) {
            // "%.2f" rounds to two decimals in the default locale; for example, an income of 3.456
            // shows as 3.46.
            @SuppressLint("DefaultLocale")
            override fun onSuccess(model: VmProfitModel) {
                binding?.run {
                    // For example, discipleTribute 1.5 and apprenTribute 2.25 give 3.75, which
                    // tvTodayProfit shows below.
                    val sumFriendProfit = model.discipleTribute + model.apprenTribute // 好友总分成
                    // 好友数
                    tvFriendsCount.text = String.format("好友数：%d", model.friendCount)
                    // 总收益
                    tvTotalProfit.text = String.format("%.2f", model.income)
                    // 当日收益
                    tvTodayProfit.text = String.format("%.2f", sumFriendProfit)
                    // 年收益
                    tvYearProfit.text = String.format("%.2f", model.yearIncome)
                    // 带徒收益
                    tvDirectFriendsProfit.text = String.format("%.2f", model.apprenTribute)
                    // 好友收益
                    tvDiffusionFriendsProfit.text = String.format("%.2f", model.discipleTribute)

                    // A count of zero or below hides the three friend images, and any positive
                    // count shows all three, whatever the actual number.
                    if (model.friendCount <= 0) {
                        ViewUtil.hide(firstImage, secondImage, thirdImage)
                    } else {
                        ViewUtil.show(firstImage, secondImage, thirdImage)
                    }

                    // An empty masterImage skips the load, so ivMaster keeps whatever it showed
                    // before; the load is also skipped when the fragment has no context.
                    if (!StringUtil.isEmpty(model.masterImage)) {
                        this@FragmentInviteMoney.context?.run { Glide.with(this).load(model.masterImage).into(ivMaster) }
                    }

                    // Three states: a nickname shows the inviter panel; invited with no nickname
                    // shows the panel with fillButton instead of name and avatar; otherwise the panel
                    // and fillButton are both hidden.
                    if (!StringUtil.isEmpty(model.masterNick)) {
                        tvMaster.text = model.masterNick
                        // INVISIBLE keeps the button's layout space, whereas the third state uses
                        // GONE and removes it.
                        fillButton.visibility = View.INVISIBLE
                        setMasterVisibility(View.VISIBLE)
                    } else if (model.isInvited) {
                        // The views are set one by one because this state shows the panel and tv10
                        // but removes tvMaster and ivMaster, which setMasterVisibility cannot
                        // express.
                        panelMaster.visibility = View.VISIBLE
                        tv10.visibility = View.VISIBLE
                        tvMaster.visibility = View.GONE
                        ivMaster.visibility = View.GONE
                        fillButton.visibility = View.VISIBLE
                    } else {
                        setMasterVisibility(View.GONE)
                        fillButton.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Applies one visibility value to the panel, tv10, the name and the avatar together, and does
     * nothing when binding is null.
     */
    private fun setMasterVisibility(visibility: Int) {
        binding?.run {
            panelMaster.visibility = visibility
            tv10.visibility = visibility
            tvMaster.visibility = visibility
            ivMaster.visibility = visibility
        }
    }

    /**
     * Passing false leaves attaching the inflated root to the fragment framework rather than
     * adding it to container here.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentInviteMoneyBinding.inflate(inflater, container, false)

}
