/*
 * Reads device and app facts from a Context for ad requests: a device identifier, the package
 * name, label and version, the OS release, the model and brand, and a coarse network class.
 * Lookups that fail return the sentinel strings EXCEPTION_NOT_FOUND or NOT_FOUND instead of
 * throwing. The network class uses the integer codes declared at the top. Each method queries the
 * system anew, and nothing is cached.
 */
package com.talmetec.sdk.common.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * <uses-permission android:name="android.permission.READ_PHONE_STATE" />
 * <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
 */
public class DeviceInfo {

    /**
     * Codes returned by getNetworkType; WIFI is 100, which keeps it apart from the cellular
     * generation numbers 2 to 4.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_UNKNOWN = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_WIFI = 100;
    public Context context;

    public DeviceInfo(Context c) {
        context = c;
    }

    /**
     * Tries the telephony device id only when READ_PHONE_STATE is granted, otherwise starting from
     * an empty string. If that gives nothing it falls back to Settings.Secure ANDROID_ID, and if
     * both are empty it returns "-1". Any throwable, such as a SecurityException raised by the
     * system call, yields EXCEPTION_NOT_FOUND.
     */
    public String getDeviceUserId() {
        try {
            String deviceId = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ?
                    ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId() : "";
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            return TextUtils.isEmpty(deviceId) ? "-1" : deviceId;
        } catch (Throwable e) {
            return EXCEPTION_NOT_FOUND;
        }
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Looks up this package's PackageInfo and returns its user-visible label. A lookup failure
     * gives EXCEPTION_NOT_FOUND, and an empty package name gives NOT_FOUND.
     */
    public String getAPPRealName() {
        String pkgName = getPackageName();
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pkg = pm.getPackageInfo(pkgName, 0);
                return pm.getApplicationLabel(pkg.applicationInfo).toString();
            } catch (Exception ex) {
                return EXCEPTION_NOT_FOUND;
            }
        }
        return NOT_FOUND;
    }

    /**
     * Same lookup and fallbacks as getAPPRealName, but returns versionName.
     */
    public String getAPPVersion() {
        String pkgName = getPackageName();
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pkg = pm.getPackageInfo(pkgName, 0);
                return pkg.versionName;
            } catch (Exception ex) {
                return EXCEPTION_NOT_FOUND;
            }
        }
        return NOT_FOUND;
    }

    /**
     * Pads the release string to three parts based on its length: "9" becomes "9.0.0" and "8.1"
     * becomes "8.1.0". "10" (length 2) and "4.4.4" are returned unchanged.
     */
    public String getOsVersion() {
        String version = android.os.Build.VERSION.RELEASE;
        if (version.length() == 1) {
            version = version + ".0.0";
        }
        if (version.length() == 3) {
            version = version + ".0";
        }
        return version;
    }

    public String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 0:网络不可用 1:未知 2:2G 3:3G 4:4G 100:wifi
     */
    public int getNetworkType() {
        // A missing ConnectivityManager, no active network, or an unavailable one all count as
        // NETWORK_NONE.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return NETWORK_NONE;
        }
        // 系统自带的网络判断
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || (!info.isAvailable())) {
            return NETWORK_NONE;
        }
        // 检查是否为wifi类型
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != wifiNetInfo) {
            NetworkInfo.State state = wifiNetInfo.getState();
            if (null != state && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return NETWORK_WIFI;
            }
        }
        // 检查移动数据连接
        NetworkInfo mobileNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (null != mobileNetInfo) {
            NetworkInfo.State state = mobileNetInfo.getState();
            String name = mobileNetInfo.getSubtypeName();
            if (null != state && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                // The generation comes from the active network's subtype, e.g. NETWORK_TYPE_LTE
                // maps to 4 and NETWORK_TYPE_HSPA to 3. The mobile network's subtype name is
                // consulted only for codes not listed here.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        return NETWORK_UNKNOWN;
                    // 2G network
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NETWORK_2G;
                    // 3G network
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return NETWORK_3G;
                    // 4G network
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NETWORK_4G;
                    default:
                        // Unlisted subtypes named TD-SCDMA, WCDMA or CDMA2000, compared
                        // case-insensitively, still count as 3G; anything else is NETWORK_UNKNOWN.
                        if (name.equalsIgnoreCase("TD-SCDMA") || name.equalsIgnoreCase("WCDMA") || name.equalsIgnoreCase("CDMA2000")) {
                            return NETWORK_3G;
                        }
                        return NETWORK_UNKNOWN;
                }
            }
        }
        // 其他网络情况
        return NETWORK_NONE;
    }

    /**
     * Sentinels returned in place of a value: EXCEPTION_NOT_FOUND when a lookup threw, NOT_FOUND
     * when there was nothing to look up.
     */
    public static final String EXCEPTION_NOT_FOUND = "4004";
    public static final String NOT_FOUND = "404";
}
