/*
 * User is the login session, persisted through Pref under its class name. login fills it from an
 * access token and saves it, logout clears and forgets it, and load restores it or returns an
 * empty one. The with* setters return this for chaining but never save, so save must follow them
 * for the change to persist.
 */
package com.bravatro.duoduohuayuan.application

import android.view.View
import android.widget.TextView
import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.meltezo.pushsdk.core.PushManager
import com.tencent.bugly.crashreport.CrashReport
import util.StringUtil
import java.util.Locale

class User : Pref.Rememberable {

    var userId: String? = null
    var mobile: String? = null
    var wxCode: String? = null
    var nickName: String? = null
    var photoUrl: String? = null
    var accessKey: String? = null
    var createTime = 0L

    var gold = 0f
    /**
     * This stays true until login passes the server's value.
     */
    var isRestricted = true

    fun login(token: String?, mobile: String?, photoUrl: String?, nickName: String?, createTime: Long, restricted: Boolean) {
        // The user id is the second "_"-separated part of the access key.
        this.userId = token?.split("_")?.toTypedArray()?.get(1)
        this.nickName = nickName
        this.mobile = mobile
        this.photoUrl = photoUrl
        this.accessKey = token
        this.createTime = createTime
        this.isRestricted = restricted

        // Crash reports get tagged with the user id only when it is non-empty.
        if (StringUtil.isNotEmpty(userId)) {
            CrashReport.setUserId(userId)
        }

        bindPushAlias()

        // save runs after the push alias is bound, so the stored record holds the new fields.
        save()
    }

    fun bindPushAlias() {
        PushManager.bindAll(BaseApp.instance(), userId, "1.0.0")
    }

    fun logout() {
        clearFields()
        Pref.forget(this)
    }

    fun clearFields() {
        // mobile, createTime, gold and isRestricted keep their values.
        userId = null
        accessKey = null
        photoUrl = null
        nickName = null
        wxCode = null
    }

    fun save(): Pref.Rememberable {
        return Pref.remember(this)
    }

    fun showInviteCode(tv: TextView?): User {
        // Only GONE is switched to VISIBLE; an INVISIBLE view stays hidden.
        if (tv != null && tv.visibility == View.GONE) {
            tv.visibility = View.VISIBLE
        }
        // With a null userId, %s prints "null".
        tv?.text = String.format(Locale.CHINA, "邀请码: %s", userId)
        return this
    }

    fun showNickName(tv: TextView?): User {
        tv?.text = nickName
        return this
    }

    fun withAccessKey(accessKey: String?): User {
        this.accessKey = accessKey
        // userId is re-derived only for a non-empty key; otherwise it keeps its old value while
        // accessKey changes.
        if (StringUtil.isNotEmpty(accessKey)) {
            this.userId = accessKey?.split("_")?.toTypedArray()?.get(1)
        }
        return this
    }

    fun withNickName(nick: String?): User {
        this.nickName = nick
        return this
    }

    fun withPhotoUrl(photoUrl: String?): User {
        this.photoUrl = photoUrl
        return this
    }

    fun withWxCode(wxCode: String?): User {
        this.wxCode = wxCode
        return this
    }

    override fun rememberKey(): String {
        // The fixed class-name key means there is one stored User per app.
        return User::class.java.name
    }

    companion object {
        fun load(): User {
            return Pref.recall(User::class.java) ?: User()
        }
    }
}
