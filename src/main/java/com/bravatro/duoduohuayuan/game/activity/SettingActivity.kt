/*
 * Declares an activity that adds nothing of its own; onCreate only delegates to BaseActivity.
 */
package com.bravatro.duoduohuayuan.game.activity

import android.os.Bundle
import com.android.base.controller.BaseActivity

class SettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {

    }
}
