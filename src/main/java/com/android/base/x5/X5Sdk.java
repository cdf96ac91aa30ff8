package com.android.base.x5;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The X5 (TBS) SDK's settings for the app's WebViews: the SDK sends no requests and reports of
 * its own to Tencent's servers, so no outside service is reached.
 */
public final class X5Sdk {

    private X5Sdk() {
    }

    public static void noOutsideRequests() {
        Map<String, Object> settings = new HashMap<>();
        // The value is the string "false", not a Boolean. The whole map goes to the SDK in one
        // call.
        settings.put(QbSdk.KEY_SET_SENDREQUEST_AND_UPLOAD, "false");
        QbSdk.initTbsSettings(settings);
    }
}
