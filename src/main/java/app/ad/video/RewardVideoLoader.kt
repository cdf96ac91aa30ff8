package app.ad.video

/** BannerAd under the reward overlays' name; see ad.AdHandle. */
typealias RewardVideoLoader = BannerAd
