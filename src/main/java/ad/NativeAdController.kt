package ad

import app.ad.video.BannerAd

/** app.ad.video.BannerAd under the overlays' name; see AdHandle. */
typealias NativeAdController = BannerAd
