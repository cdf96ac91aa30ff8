/*
 * Keeps one shared location client over the lbs wrapper and passes each fix to registered
 * callbacks. start replaces any running client, registers the inner listener, applies the options
 * and starts it. On the first fix with a usable latitude, the listener stores the coordinates and
 * address and stops the client. Coordinates live in the companion so they persist across restarts,
 * and each callback stays registered until it returns true from onGetLocation.
 */
package app.deeplink

import com.android.base.application.BaseApp
import com.baidu.location.BDLocation
import helper.Logger
import lbs.LbsAddress
import lbs.LbsClient
import lbs.LbsListener
import lbs.LbsOption

class LocationHelper private constructor() {
    companion object Factory {
        fun getInstance() = Holder.getInstance()

        /**
         * These are written only on a usable fix. They stay 0.0 until the first one and keep their
         * previous values after a failed one.
         */
        var latitude: Double = 0.0
            private set
        var longitude: Double = 0.0
            private set
    }

    interface LocationCallback {

        /**
         * 当获取到位置的时候需要处理的事宜
         * 位置获取失败的几种情况：
         *  一、定位结果码为62
         *  二、坐标信息异常（经纬度都为零）
         * @param latitude 获取到的纬度
         * @param longitude 获取到的经度
         * @param locationFailed 是否定位失败
         * @return 判断是否继续监听位置变化，false：继续监听，true：停止监听并移除
         */
        fun onGetLocation(latitude: Double, longitude: Double, locationFailed: Boolean): Boolean
    }

    /**
     * Creates the single instance when Holder is first used; the private constructor makes
     * getInstance the only way to obtain it.
     */
    private object Holder {
        private var instance = LocationHelper()

        fun getInstance(): LocationHelper = instance
    }

    // 百度定位监听
    private inner class BaiduLocationListener : LbsListener() {
        override fun onReceiveLocation(location: BDLocation) {
            val la = location.latitude
            val lo = location.longitude
            val locType = location.locType
            // A latitude of Double.MIN_VALUE counts as no fix. The stored coordinates and address
            // are then left as they were, and the client keeps running.
            if (la == Double.MIN_VALUE) {
                locationFailed = true
                Logger.log("定位失败, 错误码:", locType.toString())
            } else {
                latitude = la
                longitude = lo
                lastLocation = location.address
                locationFailed = false
                // Stopping after the first usable fix makes each start a one-shot request.
                stop()
                Logger.log("##== lbs baidu ", listOf(latitude, longitude, locType,
                        lastLocation?.address, lastLocation?.province,
                        lastLocation?.city, lastLocation?.district,
                        lastLocation?.street, "listeners: ", listeners).joinToString())
            }
            // Walking the indices backwards lets a callback be removed without skipping the next
            // one. The failure flag is recomputed from locType 62 or a 0.0/0.0 pair, so after a
            // failed fix the callbacks receive the previously stored coordinates.
            for (i in listeners.indices.reversed()) {
                val listener = listeners[i]
                if (listener.onGetLocation(latitude, longitude, locType == 62 || latitude == 0.0 && longitude == 0.0)) {
                    listeners.remove(listener)
                }
            }
        }
    }

    private var locationClient: LbsClient? = null
    private val locationListener = BaiduLocationListener()
    // 缓存定位的监听器，等待获取到可用的位置后再移除
    private val listeners = mutableListOf<LocationCallback>()
    private var lastLocation: LbsAddress? = null
    private var locationFailed: Boolean = false

    fun addListener(listener: LocationCallback?) {
        // Duplicates are detected with equals and ignored, so each callback is notified once per
        // fix.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun getLastLocation() = lastLocation

    /**
     * 设置定位参数
     */
    fun configureClient() {
        // 设置定位参数
        val option = LbsOption()
        // The options reach only an existing client, so this method does nothing before start
        // creates one. The time interval is 5 * 60 * 1000 = 300000 ms.
        option.setLocationMode(LbsOption.Mode.Battery_Saving)
        option.setOpenGps(true)
        option.setCoordinateType("bd09ll")
        option.setScanSpan(0)
        option.setNeedAddress(true)
        option.setReturnGcj02(true)
        option.setNeedPoiList(false)
        option.setIgnoreSatellite(true)
        option.setTimeInterval(5 * 60 * 1000)
        option.setCacheEnabled(false)
        // 将定位参数设置给客户端
        locationClient?.setOption(option)
    }

    /**
     * 启动定位服务
     */
    fun start(): LocationHelper {
        // A new client is created on every call; a previous client is stopped first.
        stop()
        // Any exception is printed and start still returns this. A client created before the
        // failure stays in locationClient until the next stop.
        try {
            // 1.创建LbsClient(定位的客户端)
            locationClient = LbsClient(BaseApp.instance())
            // 2.locationClient注册监听器
            locationClient?.registerListener(locationListener)
            // 3.注册监听之后设置参数
            configureClient()
            // 4.启动定位
            locationClient?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 停止定位
     */
    fun stop() {
        // Nulling the field lets stop be called repeatedly, including from inside
        // onReceiveLocation.
        locationClient?.let {
            it.stop()
            locationClient = null
        }
    }
}
