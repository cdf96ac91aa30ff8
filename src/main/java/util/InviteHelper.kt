package util

import com.android.base.helper.Pref

object InviteHelper {

    /**
     * Read through Pref; null is returned when nothing is stored under this key.
     */
    private const val KEY_INVITER_CODE = "inviter_code"

    /** The inviter's code stored on this device, or null when there is none. */
    @JvmStatic
    fun getInviterCode(): String? = Pref.getString(KEY_INVITER_CODE, null)
}
