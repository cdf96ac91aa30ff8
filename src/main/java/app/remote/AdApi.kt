/*
 * Requests an integer from the look/ad/video endpoint and returns it as an Observable, after
 * ResponseMapper unwraps the BaseResponse and RxSchedulers applies its schedulers.
 */
package app.remote

import app.observer.CommonParams
import app.sign.SignHelper
import com.android.base.net.BaseResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import net.RequestParams
import net.ResponseMapper
import io.reactivex.Observable
import util.RxSchedulers

object AdApi : BaseApi() {
    val instance: AdApi get() = this

    /**
     * The sign value is added to the common headers before the request; the body is unwrapped by
     * ResponseMapper.
     */
    fun fetchVideoAd(): Observable<Int> {
        val params = CommonParams.build()
        params.put("sign", SignHelper.sign())
        return getService(AdService::class.java)
            .getAdVideo(buildUrl("shua-ddhy/look/ad/video"),
                params,
                RequestParams.instance().params())
            .map(ResponseMapper())
            .compose(RxSchedulers.schedulerHelper())
    }

    @JvmSuppressWildcards
    interface AdService {
        @GET
        fun getAdVideo(@Url url: String,
                       @HeaderMap query: Map<String, Any>,
                       @QueryMap headers: Map<String, Any?>): Observable<BaseResponse<Int>>
    }
}
