/*
 * Shows the unregister screen for a number passed in at creation. newInstance stores the number in
 * the arguments and the qqNumber getter reads it back on each use. onInit wires the toolbar close
 * icon and an action button that copies the number and shows a toast.
 */
package com.bravatro.duoduohuayuan.game.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.FragmentUnregisteredBinding
import utils.ClipboardUtil
import util.ToastUtil
import sdk.config.ClickThrottle

class FragmentUnregistered : BaseFragment<FragmentUnregisteredBinding>() {
    /**
     * Read from the arguments on each access rather than cached, so it is null when the fragment
     * has no arguments or the key is absent.
     */
    private val qqNumber: String? get() = arguments?.getString("qqNumber")

    companion object {
        @JvmStatic
        fun newInstance(qqNumber: String?): FragmentUnregistered {
            // The number is kept in arguments, so it comes back when the system recreates the fragment.
            return FragmentUnregistered().apply {
                arguments = Bundle().apply { putString("qqNumber", qqNumber) }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUnregisteredBinding {
        return FragmentUnregisteredBinding.inflate(inflater, container, false)
    }

    override fun onViewClick(v: View?) {

    }

    override fun onInit() {
        binding?.apply {
            toolbarBinding.titleText.setBackgroundResource(R.drawable.unregistered_title)
            toolbarBinding.rightIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // When ClickThrottle reports a rapid click the tap is ignored and the fragment
                    // stays open; the copy button below has no such check.
                    if (ClickThrottle.isRapidClick()) {
                        return
                    }

                    close()
                }

            })
            actionButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ClipboardUtil.copy(qqNumber)
                    ToastUtil.show("官方QQ号已复制")
                }

            })
        }
    }

}
