/*
 * Fetches the shared app configuration from shua-ddhy/app/common and emits it as a VmConf.
 */
package app.remote

import app.observer.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.remote.model.VmConf
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import net.ResponseMapper
import io.reactivex.Observable
import util.RxSchedulers

object ConfigApi : BaseApi() {
    val instance: ConfigApi get() = this

    /**
     * There is no query parameter, so the config request carries only the common headers.
     */
    @JvmSuppressWildcards
    interface ConfigService {
        @GET
        fun getCommonConfig(@Url url: String, @HeaderMap query: Map<String, Any>): Observable<BaseResponse<VmConf?>>
    }

    /**
     * ResponseMapper turns the BaseResponse into its VmConf payload, so the Observable emits the
     * payload rather than the wrapper.
     */
    fun fetchConfig(): Observable<VmConf> {
        return getService(ConfigService::class.java)
            .getCommonConfig(buildUrl("shua-ddhy/app/common"),
                CommonParams.build())
            .map(ResponseMapper())
            .compose(RxSchedulers.schedulerHelper())
    }
}
