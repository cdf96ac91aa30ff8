/*
 * Posts a notification with custom collapsed and expanded layouts that opens AppActivity when
 * tapped, then reports that it was sent if reporting is switched on. show fills the context,
 * intent and view fields and then calls postNotification, which hands those fields to
 * NotificationHelper, so postNotification relies on show having run first.
 */
package notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews

import com.bravatro.duoduohuayuan.R

import creator.BundleCreator

import app.event.AdReporter

import org.cocos2dx.javascript.AppActivity

import util.ReportSwitch

import app.widget.NotificationHelper

/**
 * 常驻通知
 */
class ResidentNotification {

    @JvmField
    var context: Context? = null

    @JvmField
    var contentIntent: PendingIntent? = null // 点击跳转

    @JvmField
    var collapsedView: RemoteViews? = null // 折叠状态 UI

    @JvmField
    var expandedView: RemoteViews? = null // 展开状态 UI

    // 展示通知
    fun show(context: Context?, channelId: String?, notificationId: Int) {
        // A null context ends here, with nothing posted or reported.
        context ?: return

        this.context = context

        collapsedView = RemoteViews("com.bravatro.duoduohuayuan", R.layout.resi_notification_small)
        expandedView = RemoteViews("com.bravatro.duoduohuayuan", R.layout.resi_notification_large)

        val intent = Intent(context, AppActivity::class.java)
        // NEW_TASK allows starting from a non-activity context; CLEAR_TOP with SINGLE_TOP reuses a
        // running AppActivity instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // A unique action makes each intent differ under Intent.filterEquals, so every show gets
        // its own PendingIntent rather than reusing the request-code-0 one.
        intent.action = System.currentTimeMillis().toString()
        contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        postNotification(context, channelId, notificationId)

        // 通知发出后
        if (ReportSwitch.isEnabled()) {
            AdReporter.report("发出", "常驻通知", "")
        }
    }


    // 发送通知
    fun postNotification(context: Context?, channelId: String?, notificationId: Int) {
        val helper = NotificationHelper.create(context!!, channelId, notificationId)

        helper.withCustomViews(contentIntent, collapsedView, expandedView)

        helper.showNotification(true)
    }

    companion object {
        /**
         * The bundle is ignored; each call returns a fresh instance with all fields null.
         */
        val creator: BundleCreator<ResidentNotification> = object : BundleCreator<ResidentNotification>() {
            override fun create(bundle: Bundle?): ResidentNotification {
                return ResidentNotification()
            }
        }
    }
}
