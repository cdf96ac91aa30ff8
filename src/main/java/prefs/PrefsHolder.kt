package prefs

import com.android.base.helper.Pref

/**
 * Flags kept on the device between starts.
 */
object PrefsHolder {

    private const val KEY_IS_LOGIN = "isLogin"

    /** Set once the device has a signed-in (or registered) user. */
    @JvmStatic
    var isLogin: Boolean
        get() = Pref.getString(KEY_IS_LOGIN, "false").toBoolean()
        set(value) = Pref.editor().putString(KEY_IS_LOGIN, value.toString()).apply()
}
