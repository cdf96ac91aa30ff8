/*
 * Fetches version-check, account and share-link data, each from a path fixed in the UserService
 * annotations. Each call emits the payload that ResponseMapper unwraps from the BaseResponse.
 */
package app.remote

import app.observer.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.game.model.VmAccountInfo
import com.bravatro.duoduohuayuan.remote.model.VmCheckVersion
import com.bravatro.duoduohuayuan.remote.model.VmShareUrl
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import net.ApiServiceManager
import net.RequestParams
import net.ResponseMapper
import io.reactivex.Observable
import util.RxSchedulers

object UserApi : BaseApi() {
    val instance: UserApi get() = this

    /**
     * As elsewhere, the map named query goes out as headers and the map named headers as the query
     * string.
     */
    @JvmSuppressWildcards
    interface UserService {
        /**
         * The leading slash makes Retrofit resolve the path from the root of the base URL's host,
         * dropping any path the base URL has; buildUrl is not used here.
         */
        @GET("/shua-ddhy/version/check")
        fun getVersionCheck(@HeaderMap query: Map<String, Any>,
                            @QueryMap headers: Map<String, Any?>): Observable<BaseResponse<VmCheckVersion>>


        @GET("/shua-ddhy/user/message")
        fun getUserMessage(@HeaderMap query: Map<String, Any>,
                           @QueryMap headers: Map<String, Any?>): Observable<BaseResponse<VmAccountInfo>>

        @GET("/shua-ddhy/invite/shareUrl")
        fun getShareUrl(@HeaderMap query: Map<String, Any>,
                        @QueryMap headers: Map<String, Any?>): Observable<BaseResponse<VmShareUrl>>
    }

    /**
     * Each fetch sends the common headers and the default query and unwraps the body with
     * ResponseMapper.
     */
    fun fetchVersion(): Observable<VmCheckVersion> {
        // Goes through ApiServiceManager directly rather than the inherited getService, with the
        // same result.
        return ApiServiceManager.instance().getService(UserService::class.java)
            .getVersionCheck(CommonParams.build(),
                RequestParams.instance().params())
            .map(ResponseMapper())
            .compose(RxSchedulers.schedulerHelper())
    }

    /**
     * 用户账户信息
     */
    fun fetchAccountInfo(): Observable<VmAccountInfo> {
        // Same request shape as fetchVersion, differing only in path and payload type.
        return ApiServiceManager.instance().getService(UserService::class.java)
            .getUserMessage(CommonParams.build(),
                RequestParams.instance().params())
            .map(ResponseMapper())
            .compose(RxSchedulers.schedulerHelper())
    }

    /**
     * 分享
     */
    fun fetchShareUrl(): Observable<VmShareUrl> {
        return ApiServiceManager.instance().getService(UserService::class.java)
            .getShareUrl(CommonParams.build(),
                RequestParams.instance().params())
            .map(ResponseMapper())
            .compose(RxSchedulers.schedulerHelper())
    }
}
