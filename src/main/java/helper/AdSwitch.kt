package helper

import deeplink.DeepLinkChecker

/** The review gate, deeplink.DeepLinkChecker: while it is on, ads are off. */
object AdSwitch {
    val instance: AdSwitch get() = this
    val isEnabled: Boolean get() = DeepLinkChecker.check()

    @JvmStatic
    fun isAdDisabled(): Boolean = isEnabled
}
