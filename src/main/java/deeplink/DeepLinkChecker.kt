package deeplink

import com.bravatro.duoduohuayuan.remote.model.VmConf

/**
 * The review-mode switch: true while the server says this version is under review ("深度审核"),
 * when no ads are shown and rewards are given directly. The server's answer is kept with the
 * app's settings (VmConf, fetched at login). The other names callers use are the same check.
 */
object DeepLinkChecker {

    @JvmStatic
    fun check(): Boolean = VmConf.rememberedNN().auditing

    @JvmStatic
    fun isDeepLinkOpened(): Boolean = check()

    @JvmStatic
    fun isReviewMode(): Boolean = check()

    @JvmStatic
    fun isAuditing(): Boolean = check()
}
