/*
 * Holds one report event and turns it into the JSON body that gets sent. obtain stamps the current
 * time and fills in the action, type code and message, and the short overloads use the action
 * "default". toJSON then adds a fresh report id, fixed channel and version fields, and device
 * details read through DeviceInfo.
 */
package com.talmetec.sdk.client.report;

import android.content.Context;
import android.os.Build;

import com.talmetec.sdk.common.device.DeviceInfo;

import java.util.UUID;

import org.json.JSONObject;

public class ReportData {

    /**
     * 事件发生时间。事件发生时间datetime
     */
    public long time;
    /**
     * 请求行为
     */
    public String action;
    /**
     * 请求类型编码
     */
    public int typeCode;

    /**
     * 请求说明 请求接口的备注
     */
    public String message;

    public static ReportData obtain(String action,
                                    int typeCode,
                                    String message) {
        ReportData reportData = new ReportData();
        // The time is taken when the object is built, not when toJSON runs, so it records when the
        // event happened even if sending is delayed.
        reportData.time = System.currentTimeMillis();
        reportData.action = action;
        reportData.typeCode = typeCode;
        reportData.message = message;
        return reportData;
    }


    public static ReportData obtain(int typeCode) {
        // Short form: action "default" and an empty message.
        return obtain("default", typeCode, "");
    }

    public static ReportData obtain(int typeCode, String message) {
        return obtain("default", typeCode, message);
    }

    public JSONObject toJSON(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            DeviceInfo deviceInfo = new DeviceInfo(context);
            // A new UUID is generated on every call, so serializing the same object twice gives
            // two different report ids.
            jsonObject.put("reportId", UUID.randomUUID().toString());
            jsonObject.put("action", action);
            jsonObject.put("time", time);
            jsonObject.put("typeCode", typeCode);
            jsonObject.put("channel", "PLUGIN96000");
            jsonObject.put("message", message);
            jsonObject.put("version", 96000);
            jsonObject.put("deviceId", deviceInfo.getDeviceUserId());
            jsonObject.put("pkgName", deviceInfo.getPackageName());
            jsonObject.put("app_version", deviceInfo.getAPPVersion());
            jsonObject.put("imei", deviceInfo.getDeviceUserId());
            jsonObject.put("phone_brand", deviceInfo.getDeviceBrand());
            jsonObject.put("phone_model", deviceInfo.getDeviceModel());
            String osVersion = Build.VERSION.RELEASE;

            if (osVersion.length() == 1) {
                osVersion = osVersion + ".0.0";
            }

            if (osVersion.length() == 3) {
                osVersion = osVersion + ".0";
            }

            jsonObject.put("os_version", deviceInfo.getOsVersion());
            jsonObject.put("network_type", deviceInfo.getNetworkType());

        } catch (Exception e) {
            // Any failure while filling fields is swallowed, and the returned object holds only
            // the keys put before the failure.
            e.printStackTrace();
        }
        return jsonObject;
    }

}
