// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service with no registry artifact:
// only the members the app calls. Ads are shown by adstandin.StandInAd.
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    public boolean landscape;

    public static final class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) { config.landscape = landscape; return this; }
        public KsVideoPlayConfig build() { return config; }
    }
}
