package deeplink

/*
 * The review gate under the other names callers give it; each answers from DeepLinkChecker (as do
 * app.deeplink.DeeplinkSwitch, helper.AdSwitch and helper.DeepLinkHelper).
 */

object DeeplinkGate {
    fun isBlocked(): Boolean = DeepLinkChecker.check()
}

object DeepLinkSwitch {
    fun isEnabled(): Boolean = DeepLinkChecker.check()
}

object ReviewHelper {
    fun isReviewMode(): Boolean = DeepLinkChecker.check()
}
