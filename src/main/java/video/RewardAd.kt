package video

import app.ad.video.BannerAd

/** app.ad.video.BannerAd under the red-packet overlays' name; see ad.AdHandle. */
typealias RewardAd = BannerAd
