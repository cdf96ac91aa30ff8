/*
 * Handles taps on the action bar back control. With exactly one entry on the navigator's stack it
 * hands the back press to the activity; otherwise it closes the owning fragment, which must be set
 * before any click.
 */
package com.mivono.base.ui

import android.view.View

class ActionbarClickListener : View.OnClickListener {
    lateinit var fragment:BaseFragment<*>
    override fun onClick(v: View?) {
        if (fragment.getNavigator2()!!.backStackCount == 1) {
            fragment.getNavigatorActivity<NavigatorActivity>().onBackPressed()
        } else {
            fragment.close()
        }
    }

}
