/*
 * Builds report events and posts them to the configured report URL without waiting for a result.
 * The three short startReport overloads wrap a type code, optionally with a message or a
 * throwable's stack trace, into ReportData. They hand it to the fourth overload, which serializes
 * it, logs it and submits a JSON POST at high priority through the default network submitter.
 */
package com.talmetec.sdk.client.report;

import android.content.Context;
import android.util.Log;

import com.talmetec.sdk.client.config.ClientGlobalConfig;
import com.talmetec.sdk.common.net.NetRequest;
import com.talmetec.sdk.common.net.NetSubmitter;
import com.talmetec.sdk.common.net.JsonPostRequest;
import com.talmetec.sdk.common.net.NetResponseListener;
import com.talmetec.sdk.common.net.NetResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {
    /**
     * A single instance created eagerly; the class keeps no per-call state, so all callers share
     * it.
     */
    public static final ReportManager reportManager = new ReportManager();
    public static final String TAG = "ReportManager";

    public static ReportManager getDefault() {
        return reportManager;
    }

    public void startReport(Context context,
                            int actionTypeCode) {

        ReportData reportData = ReportData.obtain(actionTypeCode);
        startReport(context, reportData);
    }

    public void startReport(Context context,
                            int actionTypeCode, String message) {

        ReportData reportData = ReportData.obtain(actionTypeCode, message);
        startReport(context, reportData);
    }

    public void startReport(Context context,
                            int actionTypeCode, Throwable throwable) {

        // The full stack trace text becomes the report message.
        ReportData reportData = ReportData.obtain(actionTypeCode, Log.getStackTraceString(throwable));
        startReport(context, reportData);
    }

    public void startReport(Context context, ReportData reportData) {

        Log.i(TAG, "startReport enter");
        JSONObject jsonObject = reportData.toJSON(context);
        // The report URL is read from the global config on every call, so a change there applies
        // to the next report.
        JsonPostRequest request = JsonPostRequest.fromJson(ClientGlobalConfig.getInstance().getUrlReport(), jsonObject);
        try {
            // toString(4) pretty-prints the JSON with a four-space indent for the log; a
            // JSONException here only skips the log line.
            Log.i(TAG, jsonObject.toString(4));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The method returns once the request is submitted. The response or exception arrives
        // later in this listener and is only logged, and nothing here retries a failed send.
        NetSubmitter.DEFAULT_PROVIDER.getSubmitter().submit(request, NetSubmitter.Priority.High, new NetResponseListener() {
            @Override
            public void onResponse(NetRequest request, NetResponse netResponse) {
                Log.i(TAG, "statusCode = " + netResponse.getStatusCode() + " , tid = " + Thread.currentThread().getId());
                try {
                    Log.i(TAG, "onResponse = " + netResponse.readText());

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onException(Exception exception) {
                Log.i(TAG, "onException = " + exception);
            }
        });

    }
}
