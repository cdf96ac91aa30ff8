// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, 2.x API), an ad service with no
// registry artifact: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.bytedance.msdk.api;

public final class AdSlot {
    public String userId;
    public int adCount = 1;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setAdStyleType(int type) { return this; }
        public Builder setUserID(String userId) { slot.userId = userId; return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setBannerSize(int size) { return this; }
        public Builder setAdCount(int count) { slot.adCount = count; return this; }
        public AdSlot build() { return slot; }
    }

    /** Stand-in only: the refusal a load of this ad unit gets, or null. */
    public static AdError refusalOf(String adUnitId) {
        if (!TTMediationAdSdk.configLoadSuccess()) return new AdError(40040, "config not loaded");
        return adstandin.StandInAd.validSlot(adUnitId) ? null : new AdError(40006, "invalid adUnitId " + adUnitId);
    }
}
