package app.remote

import app.observer.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.remote.model.VmAccessKey
import com.bravatro.duoduohuayuan.remote.model.VmResultBoolean
import com.bravatro.duoduohuayuan.remote.model.VmUserInfo
import app.deeplink.LocationHelper
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import net.RequestParams
import net.ResponseMapper
import risk.DeviceRisk
import io.reactivex.Observable
import util.RxSchedulers

object UserRepository : BaseApi() {
    /**
     *  获取用户信息
     */
    fun getUserInfo(): Observable<VmUserInfo> {

        val url = bpUrl("bp/user/info")
        val service = getService(UserService::class.java)
        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().params()

        // ResponseMapper turns BaseResponse<VmUserInfo> into the bare VmUserInfo, so callers never
        // see the wrapper.
        return service.fetchUserInfo(url, commonParams, params)
            .map(ResponseMapper())
            .compose(RxSchedulers.schedulerHelper())
    }

    /**
     *  注册新用户
     */
    fun register(): Observable<VmAccessKey> {

        val url = bpUrl("bp/user/register")
        val service = getService(UserService::class.java)
        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().params()

        return service.fetchAccessKey(url, commonParams, params)
            .map(ResponseMapper())
            .compose(RxSchedulers.schedulerHelper())
    }

    /**
     *  登录新用户
     *  authCode 微信授权码
     */
    fun bindOrLoginByWechat(authCode: String?): Observable<VmAccessKey> {
        val url = bpUrl("bp/user/bindOrLoginByWechat")
        val service = getService(UserService::class.java)
        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().apply {
            put("authCode", authCode)
            // blackBox is read from DeviceRisk when this method is called, not cached here. It is
            // sent alongside the authorization code.
            put("blackBox", DeviceRisk.blackBox)
        }.params()

        return service.fetchAccessKey(url, commonParams, params)
            .map(ResponseMapper())
            .compose(RxSchedulers.schedulerHelper())
    }

    /**
     * pkgNames is passed through as one string. Any joining of package names must already have
     * been done by the caller.
     */
    fun uploadInstalledApps(pkgNames: String): Observable<VmResultBoolean> {
        val url = bpUrl("bp/user/uploadInstalledApps")
        val service = getService(UserService::class.java)
        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().apply {
            put("pkgNames", pkgNames)
        }.params()

        // No ResponseMapper here, because postInstalledApps already returns VmResultBoolean rather
        // than a BaseResponse.
        return service.postInstalledApps(url, commonParams, params)
                .compose(RxSchedulers.schedulerHelper())
    }

    fun uploadLbs(latitude: Double, longitude: Double): Observable<VmResultBoolean> {
        // Address fields are sent only when LocationHelper has an instance and a last location.
        // Otherwise only userId, latitude and longitude are sent. In both branches latitude and
        // longitude come from the arguments, not from lastLocation.
        val params = LocationHelper.getInstance().getLastLocation()?.let {
            RequestParams.instance().apply {
                // userId is the current user's id. The fallback branch uses the same value, so
                // both request shapes carry the same key.
                put("userId", App.getUserId())
                put("latitude", latitude)
                put("longitude", longitude)
                put("province", it.province)
                put("city", it.city)
                put("cityCode", it.cityCode)
                put("district", it.district)
                put("adcode", it.adcode)
            }
        } ?: RequestParams.instance().apply {
            put("userId", App.getUserId())
            put("latitude", latitude)
            put("longitude", longitude)
        }

        return getService(UserService::class.java).postLbs(bpUrl("bp/user/uploadLbs/client"), CommonParams.instance.commonParams, params.params())
                .compose(RxSchedulers.schedulerHelper())
    }

    fun getAnonyInitData(): Observable<String> {
        val url = shuaUrl("shua-ddhy/anony/init/data")
        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().params()

        return getService(UserService::class.java).fetchAnonyInitData(url, commonParams, params)
                .map(ResponseMapper()).compose(RxSchedulers.schedulerHelper())
    }

    @JvmSuppressWildcards
    interface UserService {
        @GET
        fun fetchUserInfo(@Url url: String, @HeaderMap commonParams: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmUserInfo>>

        @GET
        fun fetchAccessKey(@Url url: String, @HeaderMap commonParams: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmAccessKey>>

        @POST
        @FormUrlEncoded
        fun postInstalledApps(@Url url: String, @HeaderMap commonParams: Map<String, Any>, @FieldMap params: Map<String, Any>): Observable<VmResultBoolean>

        @POST
        @FormUrlEncoded
        fun postLbs(@Url url: String, @HeaderMap commonParams: Map<String, Any>, @FieldMap params: Map<String, Any>): Observable<VmResultBoolean>

        @GET
        fun fetchAnonyInitData(@Url url: String, @HeaderMap commonParams: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<String>>
    }
}
