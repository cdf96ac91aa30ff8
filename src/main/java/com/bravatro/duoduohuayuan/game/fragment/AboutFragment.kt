/*
 * Shows the app's about screen, with the company line, a fixed version label and links to the
 * agreement and privacy pages. onInit fills the texts and registers this fragment as click
 * listener on the root, the toolbar back icon and both link texts. onViewClick then dispatches by
 * view id: the back and close ids call close(), and each link id opens a BrowserManor fragment on
 * the address ShortUrlHelper returns for that page name.
 */
package com.bravatro.duoduohuayuan.game.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.deeplink.ShortUrlHelper
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.FragmentAboutBinding
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserManor
import config.ProductConfig

class AboutFragment : BaseFragment<FragmentAboutBinding>(), View.OnClickListener {

    companion object {
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }
    }

    override fun onViewClick(v: View?) {
        // v is nullable, and a null view or an id not listed here falls through with no action.
        when (v?.id) {
            R.id.back_text, R.id.close -> {
                close()
            }
            // Both document branches differ only in the page name handed to ShortUrlHelper; the
            // resolved address is what the BrowserManor fragment is created with.
            R.id.policy_text -> showFragment(
                BrowserManor.newInstance(
                    ShortUrlHelper.instance.resolveShortUrl(
                        "privacy.html"
                    )
                )
            )
            R.id.agreement_text -> showFragment(
                BrowserManor.newInstance(
                    ShortUrlHelper.instance.resolveShortUrl(
                        "agreement.html"
                    )
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onInit() {
        binding?.run {
            // Taps on the root also reach onViewClick, but they do nothing unless the root's id
            // matches one of the branches there.
            root.setOnClickListener(this@AboutFragment)

            toolbar.apply {
                root.setBackgroundResource(R.mipmap.toolbar_bg_about)
                ivBack.setOnClickListener(this@AboutFragment)
            }

            // 填充数据
            tvCompany.text =
                ProductConfig.getInstance().getCompanyName() + "\n" + "@All Rights Reserved."
            tvVersion.text = "版本号v1.0.0"

            agreementText.setOnClickListener(this@AboutFragment)
            policyText.setOnClickListener(this@AboutFragment)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?
    ): FragmentAboutBinding {
        // Passing false leaves attaching the inflated view to the container to the fragment
        // machinery.
        return FragmentAboutBinding.inflate(inflater, container, false)
    }

}
