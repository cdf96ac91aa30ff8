// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service whose registry artifact lacks
// this 4.x API: only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.qq.e.ads.nativ.express2;

public final class VideoOption2 {
    public enum AutoPlayPolicy { WIFI, ALWAYS, NEVER }

    public AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.WIFI;
    public boolean autoPlayMuted = true;

    public static final class Builder {
        private final VideoOption2 option = new VideoOption2();

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) { option.autoPlayPolicy = policy; return this; }
        public Builder setAutoPlayMuted(boolean muted) { option.autoPlayMuted = muted; return this; }
        /**
         * These settings are dropped here, unlike the SDK's builder, which keeps them.
         */
        public Builder setDetailPageMuted(boolean muted) { return this; }
        public Builder setMaxVideoDuration(int seconds) { return this; }
        public Builder setMinVideoDuration(int seconds) { return this; }
        public VideoOption2 build() { return option; }
    }
}
