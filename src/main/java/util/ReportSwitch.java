package util;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/** Whether analytics reports go out: the analytics SDK has been started and may send. */
public final class ReportSwitch {

    private ReportSwitch() {
    }

    public static boolean isEnabled() {
        // Asks the SDK's network-request switch afresh on each call.
        return SensorsDataAPI.sharedInstance().isNetworkRequestEnable();
    }
}
