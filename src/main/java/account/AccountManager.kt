package account

import android.app.Activity
import android.app.AlertDialog
import common.Action

/** Asks before the account is logged out. */
class AccountManager private constructor() {

    /** A confirm dialog; the action runs only when the user confirms. */
    fun confirmLogout(activity: Activity?, action: Action) {
        // A finishing or absent activity can't host a dialog, so nothing is asked and the action
        // does not run.
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage("确定要退出登录吗？")
            .setPositiveButton("退出") { _, _ -> action.run() }
            .setNegativeButton("取消", null)
            .show()
    }

    companion object {
        val instance = AccountManager()
    }
}
