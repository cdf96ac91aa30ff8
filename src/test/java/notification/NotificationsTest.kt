package notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.bravatro.duoduohuayuan.game.activity.SplashActivity
import com.meltezo.pushsdk.core.HPushMessageReceiver
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notifications the app posts: a push message's, and the resident one. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the service is looked up on each use.
     */
    private val manager get() = app.getSystemService(NotificationManager::class.java)

    private fun push(data: String) {
        // setPackage limits delivery to this app's receivers.
        app.sendBroadcast(Intent(HPushMessageReceiver.ACTION_MESSAGE).setPackage(app.packageName).putExtra("data", data))
        // Receivers run on the main looper, so nothing is posted until it is idled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pushMessageBecomesNotificationThatOpensTheLauncher() {
        push("""{"title":"花开了","content":"快来收花"}""")
        // Both pushes are checked under the same notification id.
        assertNull("a message without a type shows nothing", shadowOf(manager).getNotification(20001))

        push("""{"title":"花开了","content":"快来收花","type":"1"}""")
        val notification = shadowOf(manager).getNotification(20001)
        assertEquals("花开了", notification.extras.getString(Notification.EXTRA_TITLE))
        // send() fires the PendingIntent; idling lets the resulting activity start be recorded.
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        // 0 is the default when the extra is absent, so a missing extra fails.
        assertEquals(5, opened.getIntExtra("notification", 0))
    }

    @Test
    fun residentNotificationIsShownByTheGameScreenStaysAndOpensTheGame() {
        // setup() runs create, start and resume, and the game screen posts its notification along
        // the way.
        Robolectric.buildActivity(AppActivity::class.java).setup()
        val notification = shadowOf(manager).getNotification(AppActivity.RESIDENT_NOTIFICATION_ID)
        // FLAG_NO_CLEAR must be set, so the notification cannot be cleared.
        assertTrue(notification.flags and Notification.FLAG_NO_CLEAR != 0)
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
