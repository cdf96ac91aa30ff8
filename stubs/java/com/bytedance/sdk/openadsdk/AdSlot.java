// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service with no registry
// artifact for this API: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    public String codeId, userId;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setUserID(String userId) { slot.userId = userId; return this; }
        public Builder setOrientation(int orientation) { return this; }
        public AdSlot build() { return slot; }
    }
}
