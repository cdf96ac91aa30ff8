package helper

import deeplink.DeepLinkChecker

/** The review gate, deeplink.DeepLinkChecker. */
object DeepLinkHelper {
    val instance: DeepLinkHelper get() = this

    fun check(): Boolean = DeepLinkChecker.check()
}
