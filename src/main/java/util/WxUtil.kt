package util

import wechat.WxManager

/**
 * Goes through WxManager.getInstance(), so the first call also creates and registers the client.
 */
object WxUtil {

    /** Whether WeChat, which signs the user in, is installed on this device. */
    @JvmStatic
    fun isWxInstalled(): Boolean = WxManager.getInstance().api.isWXAppInstalled
}
