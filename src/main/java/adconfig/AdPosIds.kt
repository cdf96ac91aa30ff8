package adconfig

/**
 * The size the red-packet overlays give their banner (BannerAd.create's width and height in
 * dp), the same as the other overlays' banners.
 */
object AdPosIds {

    /**
     * Fixed values: every red-packet overlay gets the same banner size from here.
     */
    @JvmStatic
    fun requestPosId(): Int = 300

    @JvmStatic
    fun adPage(): Int = 218
}
