package ad

import app.ad.video.BannerAd

/**
 * The names screens and overlays give the banner ad in a container, app.ad.video.BannerAd: this
 * file and its neighbours (NativeAdController, VideoAdHelper, app.ad.video.RewardVideoLoader,
 * video.RewardAd) alias it; BannerAd carries their calls' names.
 */
typealias AdHandle = BannerAd
