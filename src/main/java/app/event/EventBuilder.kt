/*
 * Builds one analytics event as a JSON property object and hands it to the Sensors Data SDK under
 * the event name. Callers chain putLong and putString, then call trackNow or trackAsync. Both run
 * fillCommonProps just before tracking, so the shared user, device, battery and location fields
 * reflect send time and overwrite earlier values under the same keys.
 */
package app.event

import app.deeplink.LocationHelper
import com.android.base.application.BaseApp
import com.android.base.broadcast.BatteryReceiver
import com.android.base.helper.Pref
import com.bravatro.duoduohuayuan.application.App
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import device.DeviceInfo2
import org.json.JSONException
import org.json.JSONObject
import config.ProductConfig
import util.ThreadUtils

class EventBuilder(private val eventName: String) {
    private val properties: JSONObject? = JSONObject()

    fun putLong(key: String, value: Long): EventBuilder {
        try {
            properties?.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun putString(key: String, value: String?): EventBuilder {
        try {
            // On Android, JSONObject.put with a null value removes the key instead of storing
            // null.
            properties?.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun fillCommonProps(): EventBuilder {
        try {
            // All puts share one try block, so a JSONException, such as one for a NaN lat or lon,
            // skips every put after it.
            properties?.put("userId", App.getUserId())
            properties?.put("channel", DeviceInfo2.channel)
            properties?.put("imei", DeviceInfo2.imei)
            properties?.put("is_charging", BatteryReceiver.isCharging)
            properties?.put("battery_level", BatteryReceiver.batteryLevel)
            properties?.put("is_anonymity", if (App.isAnonymity()) 1 else 0)
            // 2 when no location is known yet
            var area = if (LocationHelper.longitude == 0.0 && LocationHelper.latitude == 0.0) 2 else if (App.isInArea()) 1 else 0
            properties?.put("area", area)
            properties?.put("lat", LocationHelper.latitude)
            properties?.put("lon", LocationHelper.longitude)
            properties?.put("product", ProductConfig.instance().getProduct())
            properties?.put("oaid", Pref.getString("oaid", ""))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun trackAsync() {
        ThreadUtils.execute(Runnable { trackNow(false) })
    }

    fun trackNow(flushNow: Boolean) {
        // This runs on every call, so calling trackNow twice sends two events with freshly filled
        // common fields. A flush is requested only when flushNow is true, and trackAsync always
        // passes false.
        fillCommonProps()
        val sensorSdk = SensorsDataAPI.sharedInstance(BaseApp.instance())
        sensorSdk?.track(eventName, properties)
        if (flushNow && sensorSdk != null) {
            sensorSdk?.flush()
        }
    }

    companion object {
        fun create(eventName: String): EventBuilder {
            return EventBuilder(eventName)
        }
    }
}
