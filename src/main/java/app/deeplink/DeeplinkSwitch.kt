package app.deeplink

import deeplink.DeepLinkChecker

/** The review gate, deeplink.DeepLinkChecker. */
object DeeplinkSwitch {
    fun isEnabled(): Boolean = DeepLinkChecker.check()
}
