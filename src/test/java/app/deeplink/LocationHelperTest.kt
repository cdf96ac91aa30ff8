package app.deeplink

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationHelperTest {

    @Test
    fun startLocatesOnceAndTellsTheListeners() {
        val app = RuntimeEnvironment.getApplication()
        // Without both permissions granted, no location is requested.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val fixes = mutableListOf<String>()
        LocationHelper.getInstance().addListener(object : LocationHelper.LocationCallback {
            override fun onGetLocation(latitude: Double, longitude: Double, locationFailed: Boolean): Boolean {
                fixes.add("$latitude,$longitude,$locationFailed")
                return true
            }
        })

        // start() runs before the fix is simulated, so its request is already registered when the
        // location arrives.
        LocationHelper.getInstance().start()
        shadowOf(manager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 31.23; longitude = 121.47
        })
        // The callback may come through another thread; the loop waits up to 100 × 20 ms, about 2
        // s.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fixes.isNotEmpty()) break
            Thread.sleep(20)
        }
        // Exactly one callback, with the failure flag false.
        assertEquals(listOf("31.23,121.47,false"), fixes)
        // The fix is also kept in static fields, compared exactly because it is stored unchanged.
        assertEquals(31.23, LocationHelper.latitude, 0.0)
        assertEquals(121.47, LocationHelper.longitude, 0.0)
    }
}
