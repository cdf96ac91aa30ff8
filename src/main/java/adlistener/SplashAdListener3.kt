package adlistener

/**
 * The end of a shown splash ad, as its screen hears it: SplashAdManager reports a click and the dismissal
 * (time-over, skip or error); a screen that waits for the show's end hears the dismissal as that.
 */
interface SplashAdListener3 {
    fun onClick() {}

    /**
     * A screen that overrides onDismiss no longer gets onSplashAdShowEnd through it.
     */
    fun onDismiss() = onSplashAdShowEnd()

    fun onSplashAdShowEnd() {}

    fun onSplashAdSkip() {}
}
