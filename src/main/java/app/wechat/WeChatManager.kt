package app.wechat

import com.android.base.application.BaseApp
import com.bravatro.duoduohuayuan.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The WeChat SDK's API for this app, registered with the app's WeChat id (wx_app_id) on first use.
 */
class WeChatManager private constructor() {

    /**
     * lazy: the app id is read and registerApp runs once, on the first getApi call, after the
     * application exists.
     */
    private val wxApi: IWXAPI by lazy {
        val appId = BaseApp.instance().getString(R.string.wx_app_id)
        WXAPIFactory.createWXAPI(BaseApp.instance(), appId, false).apply { registerApp(appId) }
    }

    fun getApi(): IWXAPI = wxApi

    companion object {
        private val instance = WeChatManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
