/*
 * Requests the user's saved address and saves a new one over Retrofit. Each call builds a service
 * from BaseApi, a URL from a relative path, the common parameters and a RequestParams map. It then
 * passes the response through ResponseMapper and RxSchedulers' helper before returning the
 * Observable.
 */
package api

import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.game.model.VmAddress

import app.observer.CommonParams

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

import net.RequestParams
import net.ResponseMapper

import app.remote.BaseApi

import io.reactivex.Observable

import util.RxSchedulers

/**
 * 地址信息存储
 */
object AddressRepository : BaseApi() {

    /**
     * 获取地址
     */
    fun fetchAddress(): Observable<VmAddress> {
        val api = getService(AddressService::class.java)
        val url = buildUrl("shua-ddhy/get/user/address")
        // Common parameters are sent as headers with every request.
        val querys = CommonParams.build()
        // Nothing is added here, so the query carries only what RequestParams.instance() already
        // holds.
        val headers = RequestParams.instance().params()
        // Responses go through ResponseMapper, then RxSchedulers' scheduler helper, so callers get the
        // unwrapped address.
        return api.queryAddress(url, querys, headers).map(ResponseMapper())
                .compose(RxSchedulers.schedulerHelper())
    }

    /**
     * 保存地址
     */
    fun saveAddress(vmAddress: VmAddress): Observable<Boolean> {
        val api = getService(AddressService::class.java)
        val url = buildUrl("shua-ddhy/insert/user/address")
        val querys = CommonParams.build()

        // The address fields go into the query, under these exact key names (headers carry ASCII
        // only).
        val headerParams = RequestParams.instance()
        headerParams.put("name", vmAddress.name)
        headerParams.put("phone", vmAddress.phone)
        headerParams.put("province", vmAddress.province)
        headerParams.put("city", vmAddress.city)
        headerParams.put("county", vmAddress.county)
        headerParams.put("detail", vmAddress.detail)
        // params() is read after all six puts, so every address field is in the map that is sent.
        val headers = headerParams.params()
        return api.insertAddress(url, querys, headers).map(ResponseMapper())
                .compose(RxSchedulers.schedulerHelper())
    }

    /**
     * Keeps Kotlin from emitting a wildcard for Any in the Java signatures of these Map
     * parameters, because Retrofit rejects wildcards in parameter types.
     */
    @JvmSuppressWildcards
    interface AddressService {
        @GET
        fun queryAddress(@Url url: String?,
                         @HeaderMap params: Map<String?, Any?>?,
                         @QueryMap headers: Map<String?, Any?>?): Observable<BaseResponse<VmAddress?>>

        /**
         * The request has no body, so a save sends everything through headers and the query.
         */
        @POST
        fun insertAddress(@Url url: String?,
                          @HeaderMap params: Map<String?, Any?>?,
                          @QueryMap headers: Map<String?, Any?>?): Observable<BaseResponse<Boolean?>>
    }
}
