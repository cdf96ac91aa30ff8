/*
 * Shows the rules screen: onInit puts a title image on the toolbar and makes its right icon close
 * the fragment, and the binding is inflated without attaching it to the container.
 */
package com.bravatro.duoduohuayuan.game.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.FragmentRulerBinding

class FragmentRuler : BaseFragment<FragmentRulerBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): FragmentRuler {
            return FragmentRuler()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRulerBinding {
        return FragmentRulerBinding.inflate(inflater, container, false)
    }

    override fun onViewClick(v: View?) {
    }

    /**
     * The close icon has no rapid-click check here, and onViewClick is left empty because the only
     * listener is attached directly.
     */
    override fun onInit() {
        binding?.apply {
            toolbarBinding.titleText.setBackgroundResource(R.drawable.ruler_title)
            toolbarBinding.rightIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    close()
                }
            })
        }
    }


}
