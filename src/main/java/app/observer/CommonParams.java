/*
 * Builds the map of parameters attached to every API request. One static map is shared by all
 * calls. Most keys are filled only the first time they are missing, so the device, app and channel
 * values written then are kept. The gps entry is overwritten on each call, and the accessKey entry
 * follows the current user. build() hands out a copy, so each request can add its own fields
 * without touching the shared map.
 */
package app.observer;

import android.os.Build;

import androidx.collection.ArrayMap;

import com.android.base.helper.Pref;
import com.bravatro.duoduohuayuan.application.App;
import com.bravatro.duoduohuayuan.application.User;

import java.util.HashMap;
import java.util.Map;

import app.deeplink.LocationHelper;
import config.ProductConfig;
import device.DeviceInfo2;
import util.StringUtil;

/**
 * 通用接口参数统一提供
 */
public final class CommonParams {

    /**
     * Shared by every caller and returned as is by getCommonParams. A value placed here before the
     * first call is kept in place of the default below.
     */
    public static final Map<String, Object> params = new ArrayMap<>();

    public static final CommonParams instance = new CommonParams();


    /**
     * 通用接口参数
     */
    public final Map<String, Object> getCommonParams() {
        // Each containsKey guard means a key already present, for example a channel written
        // earlier, is kept rather than replaced.
        if (!params.containsKey("deviceId")) {
            params.put("deviceId", DeviceInfo2.deviceId);
        }
        if (!params.containsKey("brand")) {
            params.put("brand", Build.MANUFACTURER);
        }
        if (!params.containsKey("bs")) {
            params.put("bs", "default");
        }
        if (!params.containsKey("appVersion")) {
            params.put("appVersion", "1.0.0");
        }
        if (!params.containsKey("os")) {
            params.put("os", "android");
        }
        if (!params.containsKey("channel")) {
            params.put("channel", DeviceInfo2.channel);
        }
        if (!params.containsKey("romVersion")) {
            params.put("romVersion", "default");
        }
        if (!params.containsKey("osVersion")) {
            params.put("osVersion", Build.VERSION.RELEASE);
        }
        if (!params.containsKey("pkg")) {
            params.put("pkg", "com.example.gardenapp");
        }
        if (!params.containsKey("pkgId")) {
            params.put("pkgId", ProductConfig.getInstance().getPkgId());
        }
        if (!params.containsKey("appId")) {
            params.put("appId", ProductConfig.getInstance().getAppId());
        }
        if (!params.containsKey("oaid")) {
            params.put("oaid", Pref.getString("oaid", ""));
        }
        if (!params.containsKey("mac")) {
            params.put("mac", DeviceInfo2.mac);
        }
        // Refreshed on every call. With latitude 31.2 and longitude 121.5 the value is
        // "31.2,121.5".
        params.put("gps", String.valueOf(LocationHelper.Factory.getLatitude()) + "," + LocationHelper.Factory.getLongitude());

        // accessKey is written only when there is a current user with a non-empty key. Otherwise
        // an entry left from an earlier user is removed.
        if (App.Companion.getCurrentUser() != null) {
            User user = App.Companion.getCurrentUser();
            String accessKey = user != null ? user.getAccessKey() : null;
            if (StringUtil.isNotEmpty(accessKey)) {
                params.put("accessKey", accessKey != null ? accessKey : "");
            } else {
                params.remove("accessKey");
            }
        } else {
            params.remove("accessKey");
        }

        return params;
    }

    /**
     * The common parameters for one request: a copy, so that what a call adds (its sign) stays
     * with that call.
     */
    public static Map<String, Object> build() {
        // A later getCommonParams call can change gps and accessKey in the shared map, but not in
        // copies already returned.
        return new HashMap<>(instance.getCommonParams());
    }

}
