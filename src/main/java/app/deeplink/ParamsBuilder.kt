/*
 * Collects request parameters into a key-to-value map through chained calls that each return the
 * same builder. Every put method reads its value at call time from the current user, DeviceInfo2,
 * Pref, ProductConfig or Build, and then goes through putParam. putCommonParams chains all of
 * them, and getParams hands the finished map out afterwards.
 */
package app.deeplink

import android.os.Build
import com.android.base.helper.Pref
import com.bravatro.duoduohuayuan.application.App
import config.ProductConfig
import device.DeviceInfo2
import deeplink.DeepLinkChecker

class ParamsBuilder {
    /**
     * Keyed by parameter name. A later put of the same key replaces the earlier value, and a null
     * value is still stored as an entry.
     */
    private val params: HashMap<String, Any?>

    /**
     * 放入网络参数
     *
     * @param key   字段
     * @param value Object类型值
     */
    fun putParam(key: String, value: Any?): ParamsBuilder {
        params[key] = value
        return this
    }

    /**
     * Returns the builder's own map, not a copy, so puts made after this call appear in the
     * returned map.
     */
    fun getParams(): Map<String, Any?> {
        return params
    }

    /**
     * 放入身份认证key
     */
    fun putAccessKey(): ParamsBuilder {
        val userData = App.getCurrentUser()
        return putParam("accessKey", userData?.accessKey)
    }

    /**
     * 放入品牌
     */
    fun putBrand(): ParamsBuilder {
        return putParam("brand", Build.MANUFACTURER)
    }

    /**
     * 放入渠道
     */
    fun putChannel(): ParamsBuilder {
        return putParam("channel", DeviceInfo2.channel)
    }

    fun putCommonParams(): ParamsBuilder {
        // Order matters only for duplicate keys: putPkgId and the explicit pkgId put write the
        // same key, and the last one wins. isPass is 1 xor the auditing flag, so while
        // DeepLinkChecker.isAuditing() is true it is 1 xor 1 = 0, and otherwise 1 xor 0 = 1.
        // accessKey and avatarUrl are null when App.getCurrentUser() returns null.
        putMac().putOaid().putTargetApi().putDeviceId().putBrand()
            .putModel().putAppVersion().putOs().putChannel()
            .putRomVersion().putOsVersion().putAccessKey().putUserId().putEnv()
            .putPkg().putPkgId().putAvatarUrl().putParam("immersion", 1)
            .putParam("appId", ProductConfig.instance().appId())
            .putParam("pkgId", ProductConfig.instance().pkgId())
            .putParam("isPass", 1 xor if (DeepLinkChecker.isAuditing()) 1 else 0)
        return this
    }

    fun putDeviceId(): ParamsBuilder {
        return putParam("deviceId", DeviceInfo2.deviceId)
    }

    fun putEnv(): ParamsBuilder {
        return putParam("env", "production")
    }

    fun putMac(): ParamsBuilder {
        return putParam("mac", DeviceInfo2.mac)
    }

    fun putModel(): ParamsBuilder {
        // Spaces are stripped, so a model of "A B 1" is sent as "AB1".
        return putParam("model", Build.MODEL.replace(" ", ""))
    }

    fun putOaid(): ParamsBuilder {
        // Reads the oaid saved in Pref and uses the given default when none is stored.
        return putParam("oaid", Pref.getString("oaid", ""))
    }

    fun putOs(): ParamsBuilder {
        return putParam("os", "android")
    }

    fun putOsVersion(): ParamsBuilder {
        return putParam("osVersion", Build.VERSION.RELEASE)
    }

    fun putPkg(): ParamsBuilder {
        return putParam("pkg", "com.example.demoapp")
    }

    fun putPkgId(): ParamsBuilder {
        return putParam("pkgId", ProductConfig.instance().pkgId())
    }

    fun putRomVersion(): ParamsBuilder {
        return putParam("romVersion", "default")
    }

    fun putTargetApi(): ParamsBuilder {
        return putParam("targetApi", Build.VERSION.SDK_INT)
    }

    fun putAvatarUrl(): ParamsBuilder {
        val userData = App.getCurrentUser()
        return putParam("avatarUrl", userData?.photoUrl)
    }

    /**
     * 放入userId
     */
    fun putUserId(): ParamsBuilder {
        return putParam("userId", App.getUserId())
    }

    fun putAppVersion(): ParamsBuilder {
        return putParam("appVersion", DeviceInfo2.appVersion)
    }

    init {
        params = HashMap()
    }
}
