// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, 2.x API), an ad service with no
// registry artifact: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.bytedance.msdk.api;

public final class TTAdConfig {
    public String appId, appName;

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        public TTAdConfig build() { return config; }
    }
}
