package com.bravatro.duoduohuayuan.component

import app.reward.RewardSchedule
import com.bravatro.duoduohuayuan.component.service.AlarmService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.widget"]) // TimeFormatter reads Robolectric's clock
class AlarmServiceTest {

    @Test
    fun startAppliesTheSlotOfTheCurrentTimeThenStops() {
        // The clock is moved to 18:00:30 tomorrow, so the slot for that time applies whatever the
        // real hour is. The step is always positive because the target is a day ahead.
        val now = ShadowSystemClock.currentTimeMillis()
        val at = Calendar.getInstance().apply {
            timeInMillis = now
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 18); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 30)
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(at.timeInMillis - now))
        val service = Robolectric.buildService(AlarmService::class.java).create().startCommand(0, 1).get()

        // "order" is private, so it is read through reflection.
        val order = RewardSchedule::class.java.getDeclaredField("order").apply { isAccessible = true }
        assertEquals(listOf(2, 1, 3, 4), order.get(RewardSchedule.getSchedule()))
        // This waits real time before checking, so the service has time to stop itself.
        Thread.sleep(3000)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
