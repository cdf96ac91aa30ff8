/*
 * Builds and posts one notification under a fixed id. create stores the manager, the channel id
 * and the notification id. Either withCustomViews or withContent then replaces the builder, and
 * showNotification builds and posts it. Calling showNotification before either with method returns
 * without posting, because builder is still null. Every post uses the same notificationId, so a
 * new post replaces the previous one.
 */
package app.widget

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import org.cocos2dx.lib.R

class NotificationHelper {
    private var context: Context? = null
    private var notificationId = 0
    private var channelId: String? = null
    private var notificationManager: NotificationManager? = null
    private var builder: NotificationCompat.Builder? = null
    private var notification: Notification? = null
    companion object {
        /**
         * id is the channel id, which must be non-null on API 26 and above because the builder
         * uses it with !!.
         */
        fun create(context: Context,id:String?, notificationId: Int): NotificationHelper {
            val helper = NotificationHelper()
            helper.notificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            helper.notificationId = notificationId
            helper.context = context
            helper.channelId = id
            return helper
        }
    }

    fun withCustomViews(
            intent: PendingIntent?,
            vararg view: RemoteViews?
    ): NotificationHelper {
        // API 26 and above need a channel, so one is created before the channel-aware builder.
        // Older versions use the builder without a channel and silence the notification through a
        // zero vibration pattern and a null sound.
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel(channelId)
            builder = NotificationCompat.Builder(context!!, channelId!!)
                    .setSmallIcon(R.drawable.icon)
                .setContentIntent(intent)
        } else {
            builder = NotificationCompat.Builder(context!!)
                    .setSmallIcon(R.drawable.icon)
                .setVibrate(longArrayOf(0))
                .setSound(null)
                .setContentIntent(intent)
        }
        // Callers must pass at least two views, though either may be null: index 1 is the expanded
        // layout and index 0 the collapsed one. With fewer than two entries, view.get(1) throws.
        if (view.get(1) != null && builder != null) builder!!.setCustomBigContentView(view.get(1))
        if (view.get(0) != null) builder?.setCustomContentView(view.get(0))
        return this
    }

    /**
     * Auto-cancels on tap. A large launcher icon is set only on API 26 and above.
     */
    fun withContent(title:String, content: String,intent: PendingIntent):NotificationHelper {
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel(channelId)
            builder = NotificationCompat.Builder(context!!, channelId!!)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(context!!.applicationContext.resources,
                                    R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.icon)
                    .setContentIntent(intent)
        } else {
            builder = NotificationCompat.Builder(context!!)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon)
                    .setContentIntent(intent)
        }
        return this

    }


    /**
     * Call this only on API 26 or higher; both with methods check the SDK level before calling it.
     */
    @SuppressLint("NewApi")
    fun createChannel(id: String?) {
        val mChannel = NotificationChannel(id, "消息通知", NotificationManager.IMPORTANCE_DEFAULT)
        // The resident channel has lights, vibration and sound turned off, so the persistent
        // notification stays silent.
        if (id == "resident_notification_id") {
            mChannel.enableLights(false)
            mChannel.enableVibration(false)
            mChannel.setSound(null, null)
        }
        mChannel.description = id
        if (notificationManager != null) {
            notificationManager!!.createNotificationChannel(mChannel)
        }
    }
    fun showNotification(isResident:Boolean) {
        if(builder ==null || notificationManager == null){
            return
        }
        // A resident notification gets the ongoing, no-clear and foreground-service flags, so the
        // user cannot swipe it away. It is kept in the notification field.
        if (isResident){
            notification = builder?.build()
            if (notification == null) return
            notification!!.flags = notification!!.flags or Notification.FLAG_ONGOING_EVENT or
                    Notification.FLAG_NO_CLEAR or Notification.FLAG_FOREGROUND_SERVICE
            if (notificationManager != null) {
                notificationManager!!.notify(notificationId, notification)
            }
        }else{
            // The non-resident path posts a freshly built notification without storing it.
            postNotification(builder?.build())
        }

    }

    fun postNotification(notification: Notification?) {
        if (notificationManager != null && notificationManager != null) {
            notificationManager!!.notify(notificationId, notification)
        }
    }



}
