package wechat

import com.android.base.application.BaseApp
import com.bravatro.duoduohuayuan.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID

/**
 * The app's WeChat open-SDK client (app id: the wechat_app_id setting). WeChat answers through
 * com.bravatro.duoduohuayuan.wxapi.WXEntryActivity.
 */
class WxManager private constructor() {

    /**
     * Made and registered once, when getInstance is first called.
     */
    val api: IWXAPI = BaseApp.instance().getString(R.string.wechat_app_id).let { appId ->
        WXAPIFactory.createWXAPI(BaseApp.instance(), appId, false).apply { registerApp(appId) }
    }

    /** Asks WeChat to sign the user in; the answer carries a code and the state sent here. */
    fun sendAuth(): Boolean {
        // A new random state per request replaces the stored one, so only the latest request's
        // answer matches.
        val state = UUID.randomUUID().toString()
        auth_state = state
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = state
        return api.sendReq(req)
    }

    companion object {
        /** The state of the last auth request: an answer is taken only when it carries this one. */
        @JvmField
        var auth_state: String? = null

        /**
         * lazy is synchronized by default, so concurrent first calls make one client.
         */
        private val manager by lazy { WxManager() }

        @JvmStatic
        fun getInstance(): WxManager = manager
    }
}
