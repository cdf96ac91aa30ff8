package app.deeplink

import com.android.base.helper.Pref

/**
 * The store-review gate: while the app is under review the pages are told so (isPass=0). The
 * flag is kept in Pref under "auditing"; it is off unless set there.
 */
object AuditHelper {
    fun isAuditing(): Boolean = "1" == Pref.getString("auditing", "0")
}
