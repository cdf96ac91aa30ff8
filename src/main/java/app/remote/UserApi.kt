package app.remote

import app.observer.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.game.model.VmAccountInfo
import com.bravatro.duoduohuayuan.remote.model.VmCheckVersion
import com.bravatro.duoduohuayuan.remote.model.VmShareUrl
import kb.f_2
import kb.j_2
import kb.t_2
import net.ApiServiceManager
import net.RequestParams
import net.ResponseMapper
import s8.h_2
import util.RxSchedulers

object UserApi : BaseApi() {

    /**
     * Relative paths here resolve against the service's base URL, unlike the other services, which
     * take a full URL.
     */
    interface UserService {
        @f_2("/shua-ddhy/version/check")
        fun getVersionCheck(@j_2 query: Map<String, Any>,
                            @t_2 headers: Map<String, Any?>): h_2<BaseResponse<VmCheckVersion>>


        @f_2("/shua-ddhy/user/message")
        fun getUserMessage(@j_2 query: Map<String, Any>,
                           @t_2 headers: Map<String, Any?>): h_2<BaseResponse<VmAccountInfo>>

        @f_2("/shua-ddhy/invite/shareUrl")
        fun getShareUrl(@j_2 query: Map<String, Any>,
                        @t_2 headers: Map<String, Any?>): h_2<BaseResponse<VmShareUrl>>
    }

    /**
     * Each fetch sends the common query and default headers and unwraps the body with
     * ResponseMapper.
     */
    fun fetchVersion(): h_2<VmCheckVersion?> {
        return ApiServiceManager.instance().getService(UserService::class.java)
            .getVersionCheck(CommonParams.build(),
                RequestParams.instance().params())
            .q(ResponseMapper())
            .j(RxSchedulers.schedulerHelper())
    }

    /**
     * 用户账户信息
     */
    fun fetchAccountInfo(): h_2<VmAccountInfo?> {
        // Same shape as fetchVersion but reads the user account info.
        return ApiServiceManager.instance().getService(UserService::class.java)
            .getUserMessage(CommonParams.build(),
                RequestParams.instance().params())
            .q(ResponseMapper())
            .j(RxSchedulers.schedulerHelper())
    }

    /**
     * 分享
     */
    fun fetchShareUrl(): h_2<VmShareUrl?> {
        // Same shape again, reading the invite share URL.
        return ApiServiceManager.instance().getService(UserService::class.java)
            .getShareUrl(CommonParams.build(),
                RequestParams.instance().params())
            .q(ResponseMapper())
            .j(RxSchedulers.schedulerHelper())
    }
}
