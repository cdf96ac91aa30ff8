/*
 * Shows a local notification for pass-through push messages and forwards all other push SDK
 * callbacks unchanged to the base receiver. A pass-through payload is parsed from JSON into
 * PushMsg. If it has a type, a notification is built that opens the app's launch activity, and an
 * arrival event is reported. Any exception in that path is caught and printed, so a bad payload
 * just produces no notification and no report.
 */
package com.bravatro.duoduohuayuan.support_tech.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.widget.NotificationHelper
import com.android.base.application.BaseApp
import com.meltezo.pushsdk.core.HPushMessageReceiver
import com.meltezo.pushsdk.core.PushMessage
import common.Json as JsonUtil
import app.event.AdReporter
import util.StringUtil

class CHReceiver : HPushMessageReceiver() {

    override fun onNotificationMessageArrived(
        context: Context?,
        message: PushMessage?
    ) {
        super.onNotificationMessageArrived(context, message)
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        message: PushMessage?
    ) {
        super.onNotificationMessageClicked(context, message)
    }

    override fun onReceiveClientId(context: Context?, clientId: String?, source: Int) {
        super.onReceiveClientId(context, clientId, source)
    }

    override fun onReceiveCustom(context: Context?, intent: Intent?) {
        super.onReceiveCustom(context, intent)
    }

    override fun onReceiveError(context: Context?, errmsg: String?) {
        super.onReceiveError(context, errmsg)
    }

    override fun onReceivePassThroughMessage(
        context: Context,
        message: PushMessage
    ) {
        super.onReceivePassThroughMessage(context, message)
        try {
            // A malformed JSON payload throws here, and the catch below absorbs it.
            val pushMsg = JsonUtil.gson().fromJson(message.data, PushMsg::class.java)
            // A message with an empty type is dropped quietly: nothing is shown or reported.
            if (StringUtil.isEmpty(pushMsg.type)) return
            val intent = BaseApp.instance().packageManager.getLaunchIntentForPackage(BaseApp.instance().packageName)
            intent?.putExtra("notification", 5)
            // Request code 0 with FLAG_UPDATE_CURRENT means every push reuses one PendingIntent
            // and replaces its extras. An explicit mutability flag is required for apps targeting
            // Android 12 and later.
            val pendingIntent = PendingIntent.getActivity(BaseApp.instance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val notificationHelper = NotificationHelper.create(context, "bbd_msg", 20001)
            // A missing title or content throws a NullPointerException here, so that message is
            // neither shown nor reported.
            notificationHelper.withContent(pushMsg.title!!, pushMsg.content!!, pendingIntent)
            notificationHelper.showNotification(false)
            // Reached only if parsing and showing the notification did not throw.
            AdReporter.instance.report("到达", "远程推送", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onReceivepushAction(context: Context?, action: String?) {
        super.onReceivepushAction(context, action)
    }

    override fun onRegisterSuccess(context: Context?, pushName: String?, source: Int) {
        super.onRegisterSuccess(context, pushName, source)
    }
}
