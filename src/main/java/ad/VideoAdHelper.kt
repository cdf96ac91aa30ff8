package ad

import app.ad.video.BannerAd

/** app.ad.video.BannerAd under the profile's name; see AdHandle. */
typealias VideoAdHelper = BannerAd
