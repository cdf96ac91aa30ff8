package com.bravatro.duoduohuayuan.application

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import com.android.base.helper.Pref
import net.Urls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun startsWithEmptyUserProductionApiAndChannel() {
        // A fresh app has no stored user and no stored "apiEnv", so there is no id and the API
        // defaults to "production".
        assertNull(App.getUserId())
        assertEquals("production", Urls.env())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(manager.getNotificationChannel("dragon_notifycation"))
    }

    @Test
    fun startLoadsStoredUserAndApiEnv() {
        User().withAccessKey("key_1234").withNickName("Ann").save()
        Pref.editor().putString("apiEnv", "test").commit()
        // The app's first onCreate ran before this test stored anything; calling it again makes it
        // read the saved user and "apiEnv".
        app.onCreate()
        // The id comes from the access key: "key_1234" gives "1234".
        assertEquals("1234", App.getUserId())
        assertEquals("Ann", App.getCurrentUser()?.nickName)
        assertEquals("test", Urls.env())
    }

    @Test
    fun appStateFollowsForeground() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // setup() resumes the activity, which puts the app in the foreground (1); stopping it
        // brings the state back to 0 (background).
        assertEquals(1, app.appState)
        controller.stop()
        assertEquals(0, app.appState)
    }

    @Test
    fun wxBoundOnlyWithALinkedCode() {
        App.user = null
        assertFalse(App.isWxBound())
        // An empty WeChat code counts as not bound; only a non-empty code binds.
        App.user = User().withAccessKey("key_1").withWxCode("")
        assertFalse(App.isWxBound())
        App.user = User().withAccessKey("key_1").withWxCode("wx_1")
        assertTrue(App.isWxBound())
    }
}
