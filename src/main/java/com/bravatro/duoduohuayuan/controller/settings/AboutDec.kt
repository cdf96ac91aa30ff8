/*
 * Shows the about page, which is the about_dec layout under a fixed action bar title.
 */
package com.bravatro.duoduohuayuan.controller.settings

import com.android.base.controller.BaseFragment
import com.bravatro.duoduohuayuan.R

class AboutDec : BaseFragment() {
    override fun onInit() {
        defaultActionBar.setTitle("关于PPB")
    }
    override fun layoutId(): Int = R.layout.about_dec
}
