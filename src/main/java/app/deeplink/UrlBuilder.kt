/*
 * Appends query parameters to a URL string through chained calls that mutate and return the same
 * builder. Values are read at call time from the current user, device info, Pref, ProductConfig
 * and Build. Every put method funnels into putParam, with putInt converting numbers to text first,
 * and getUrl or url reads the result. Instances come only from create.
 */
package app.deeplink

import android.os.Build
import com.android.base.helper.Pref
import com.bravatro.duoduohuayuan.application.App
import config.ProductConfig
import device.DeviceInfo2
import deeplink.DeepLinkChecker
import net.Urls

class UrlBuilder private constructor(
    private var builtUrl: String
) {

    fun getUrl(): String = builtUrl

    /** The same URL under the property form Share reads. */
    @get:JvmName("url")
    val url: String get() = builtUrl

    /**
     * 若参数为空则不加入参数
     */
    fun putParam(key: String, value: String?): UrlBuilder {
        // Null values are skipped. A pair whose exact key=value text already appears is not added
        // again, but the same key with a new value is appended alongside the old one. The first
        // pair gets ? and later pairs get &, so "a/p" plus os=android gives "a/p?os=android", and
        // then env=x gives "a/p?os=android&env=x".
        value ?: return this
        if (!builtUrl.contains("$key=$value")) {
            builtUrl = if (builtUrl.contains("?"))
                "$builtUrl&$key=$value"
            else
                "$builtUrl?$key=$value"
        }
        return this
    }

    fun putInt(key: String, value: Int): UrlBuilder {
        return putParam(key, value.toString())
    }

    fun putAccessKey(): UrlBuilder {
        val userData = App.getCurrentUser()
        return putParam("accessKey", userData?.accessKey)
    }

    fun putBrand(): UrlBuilder {
        return putParam("brand", Build.MANUFACTURER)
    }

    fun putChannel(): UrlBuilder {
        return putParam("channel", DeviceInfo2.channel)
    }

    fun putCommonParams(): UrlBuilder {
        // isPass is 1 unless DeepLinkChecker.isAuditing() is true, in which case it is 0. Null
        // values, such as accessKey when no user is current, are left out of the URL.
        putMac().putTargetApi().putOaid().putDeviceId().putBrand()
            .putAppVersion().putOs().putChannel().putRom()
            .putOsVersion().putAccessKey().putUserId().putEnv()
            .putPkg().putInt("immersion", 1)
            .putInt("appId", ProductConfig.instance().appId())
            .putInt("pkgId", ProductConfig.instance().pkgId())
            .putInt("isPass", if (!DeepLinkChecker.isAuditing()) 1 else 0)
        return this
    }

    fun putDeviceId(): UrlBuilder {
        return putParam("deviceId", DeviceInfo2.deviceId)
    }

    fun putEnv(): UrlBuilder {
        return putParam("env", Urls.env())
    }

    fun putMac(): UrlBuilder {
        return putParam("mac", DeviceInfo2.mac)
    }

    fun putOaid(): UrlBuilder {
        return putParam("oaid", Pref.getString("oaid", ""))
    }

    fun putOs(): UrlBuilder {
        return putParam("os", "android")
    }

    fun putOsVersion(): UrlBuilder {
        return putParam("osVersion", Build.VERSION.RELEASE)
    }

    fun putPkg(): UrlBuilder {
        return putParam("pkg", "com.example.demoapp")
    }

    fun putPkgId(): UrlBuilder {
        return putInt("pkgId", ProductConfig.instance().pkgId())
    }

    fun putRom(): UrlBuilder {
        return putParam("rom", "default")
    }

    fun putTargetApi(): UrlBuilder {
        return putInt("targetApi", Build.VERSION.SDK_INT)
    }

    fun putUserId(): UrlBuilder {
        return putParam("userId", App.getUserId())
    }

    companion object {
        /**
         * 当前创建的url
         */
        private lateinit var hUrl: UrlBuilder

        /**
         * Each call builds a new instance around its own URL, so separately created builders never
         * share URL text.
         */
        fun create(url: String): UrlBuilder {
            hUrl = UrlBuilder(url)
            return hUrl
        }
    }

    fun putAppVersion(): UrlBuilder {
        return putParam("appVersion", DeviceInfo2.appVersion)
    }
}
