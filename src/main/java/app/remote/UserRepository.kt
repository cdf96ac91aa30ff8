package app.remote

import app.observer.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.remote.model.VmAccessKey
import com.bravatro.duoduohuayuan.remote.model.VmResultBoolean
import com.bravatro.duoduohuayuan.remote.model.VmUserInfo
import app.deeplink.LocationHelper
import kb.d_2
import kb.e_2
import kb.f_2
import kb.j_2
import kb.n_2
import kb.t_2
import kb.w_2
import request.RequestParams
import request.ResponseMapper
import risk.DeviceRisk
import s8.h_2
import scheduler.RxSchedulers

object UserRepository : BaseApi() {
    /**
     *  获取用户信息
     */
    fun getUserInfo(): h_2<VmUserInfo> {

        val url = bpUrl("bp/user/info")
        val service = getService2(UserService::class.java)
        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().params()

        // ResponseMapper turns BaseResponse<VmUserInfo> into the bare VmUserInfo, so callers never
        // see the wrapper.
        return service.fetchUserInfo(url, commonParams, params)
            .q(ResponseMapper())
            .j(RxSchedulers.schedulerHelper())
    }

    /**
     *  注册新用户
     */
    fun register(): h_2<VmAccessKey> {

        val url = bpUrl("bp/user/register")
        val service = getService2(UserService::class.java)
        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().params()

        return service.fetchAccessKey(url, commonParams, params)
            .q(ResponseMapper())
            .j(RxSchedulers.schedulerHelper())
    }

    /**
     *  登录新用户
     *  authCode 微信授权码
     */
    fun bindOrLoginByWechat(authCode: String): h_2<VmAccessKey> {
        val url = bpUrl("bp/user/bindOrLoginByWechat")
        val service = getService2(UserService::class.java)
        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().apply {
            put("authCode", authCode)
            // blackBox is read from DeviceRisk when this method is called, not cached here. It is
            // sent alongside the authorization code.
            put("blackBox", DeviceRisk.blackBox)
        }.params()

        return service.fetchAccessKey(url, commonParams, params)
            .q(ResponseMapper())
            .j(RxSchedulers.schedulerHelper())
    }

    /**
     * pkgNames is passed through as one string. Any joining of package names must already have
     * been done by the caller.
     */
    fun uploadInstalledApps(pkgNames: String): h_2<VmResultBoolean> {
        val url = bpUrl("bp/user/uploadInstalledApps")
        val service = getService2(UserService::class.java)
        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().apply {
            put("pkgNames", pkgNames)
        }.params()

        // No ResponseMapper here, because postInstalledApps already returns VmResultBoolean rather
        // than a BaseResponse.
        return service.postInstalledApps(url, commonParams, params)
                .j(RxSchedulers.schedulerHelper())
    }

    fun uploadLbs(latitude: Double, longitude: Double): h_2<VmResultBoolean> {
        // Address fields are sent only when LocationHelper has an instance and a last location.
        // Otherwise only userId, latitude and longitude are sent. In both branches latitude and
        // longitude come from the arguments, not from lastLocation.
        val params = LocationHelper.instance()?.lastLocation?.let {
            RequestParams.instance().apply {
                // userId is the value returned by App.ensureNotificationChannel(). The fallback
                // branch uses the same value, so both request shapes carry the same key.
                put("userId", App.ensureNotificationChannel())
                put("latitude", latitude)
                put("longitude", longitude)
                put("province", it.province)
                put("city", it.city)
                put("cityCode", it.cityCode)
                put("district", it.district)
                put("adcode", it.adcode)
            }
        } ?: RequestParams.instance().apply {
            put("userId", App.ensureNotificationChannel())
            put("latitude", latitude)
            put("longitude", longitude)
        }

        return getService2(UserService::class.java).postLbs(bpUrl("bp/user/uploadLbs/client"), CommonParams.instance.commonParams, params.params())
                .j(RxSchedulers.schedulerHelper())
    }

    fun getAnonyInitData(): h_2<String> {
        val url = shuaUrl("shua-ddhy/anony/init/data")
        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().params()

        return getService2(UserService::class.java).fetchAnonyInitData(url, commonParams, params)
                .q(ResponseMapper()).j(RxSchedulers.schedulerHelper())
    }

    interface UserService {
        @f_2
        fun fetchUserInfo(@w_2 url: String, @j_2 commonParams: Map<String, Any>, @t_2 params: Map<String, Any>): h_2<BaseResponse<VmUserInfo>>

        @f_2
        fun fetchAccessKey(@w_2 url: String, @j_2 commonParams: Map<String, Any>, @t_2 params: Map<String, Any>): h_2<BaseResponse<VmAccessKey>>

        @n_2
        @e_2
        fun postInstalledApps(@w_2 url: String, @j_2 commonParams: Map<String, Any>, @d_2 params: Map<String, Any>): h_2<VmResultBoolean>

        @n_2
        @e_2
        fun postLbs(@w_2 url: String, @j_2 commonParams: Map<String, Any>, @d_2 params: Map<String, Any>): h_2<VmResultBoolean>

        @f_2
        fun fetchAnonyInitData(@w_2 url: String, @j_2 commonParams: Map<String, Any>, @t_2 params: Map<String, Any>): h_2<BaseResponse<String>>
    }
}
