// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, 2.x API), an ad service with no
// registry artifact: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.bytedance.msdk.api;

public final class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
