/*
 * Looks up an inviter's master info at a URL given by the caller and returns the raw
 * VmResultString, with no ResponseMapper step.
 */
package app.remote

import app.observer.CommonParams
import app.sign.SignHelper
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import net.ApiServiceManager
import net.RequestParams
import io.reactivex.Observable
import util.RxSchedulers

object MasterApi : BaseApi() {
    val instance: MasterApi get() = this

    @JvmSuppressWildcards
    interface MasterService {
        /**
         * As in the other services, the map named query is sent as headers and the one named
         * headers as query parameters.
         */
        @GET
        fun getMasterInfo(@Url url: String,
                          @HeaderMap query: Map<String, Any>,
                          @QueryMap headers: Map<String, Any?>): Observable<VmResultString>
    }

    /**
     * The caller supplies the whole URL; the inviter goes in the masterId query parameter and
     * the common headers carry a sign.
     */
    fun fetchMaster(url: String, inviterId: String?): Observable<VmResultString> {
        val params = CommonParams.build()
        params.put("sign", SignHelper.sign())
        // Calls ApiServiceManager directly, which is also what BaseApi.getService does.
        return ApiServiceManager.instance().getService(MasterService::class.java)
            .getMasterInfo(url, params, RequestParams.instance()
                .put("masterId", inviterId)
                .params())
            .compose(RxSchedulers.schedulerHelper())
    }
}
