package app.ad.render

import app.deeplink.ImageHelper

/** ImageHelper (an object) under the `.instance` form the renderers use. */
val ImageHelper.instance: ImageHelper get() = this
