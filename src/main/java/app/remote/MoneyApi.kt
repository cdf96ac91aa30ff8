/*
 * Wraps five friend and cooperation endpoints under shua-ddhy. Four fetches unwrap the
 * BaseResponse with ResponseMapper and emit the payload. bindMaster instead adds a sign to the
 * headers and returns the raw VmResultString. The list calls page through results with an index
 * and a page size chosen by the caller.
 */
package app.remote

import app.observer.CommonParams
import app.sign.SignHelper
import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.remote.model.VmApprentice
import com.bravatro.duoduohuayuan.remote.model.VmCooperRecord
import com.bravatro.duoduohuayuan.remote.model.VmDiscipleBean
import com.bravatro.duoduohuayuan.remote.model.VmProfitModel
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import net.RequestParams
import net.ResponseMapper
import io.reactivex.Observable
import util.RxSchedulers
import java.util.ArrayList

/**
 * Each call builds its full URL from the host; the common parameters travel as headers and
 * paging values as query parameters.
 */
object MoneyApi : BaseApi() {
    val instance: MoneyApi get() = this

    @JvmSuppressWildcards
    interface MoneyService {
        /**
         * Throughout this interface, the map named query goes out as HTTP headers and the one
         * named headers as query parameters.
         */
        @GET
        fun getProfitData(@Url url: String,
                          @HeaderMap query: Map<String, Any>,
                          @QueryMap headers: Map<String, Any?>): Observable<BaseResponse<VmProfitModel?>>

        @GET
        fun getApprentices(@Url url: String,
                           @HeaderMap query: MutableMap<String, Any>,
                           @QueryMap headers: Map<String, Any?>): Observable<BaseResponse<VmApprentice>>

        /**
         * Despite its name, this is a GET request, and its result is not wrapped in BaseResponse.
         */
        @GET
        fun postBind(@Url url: String, @HeaderMap query: MutableMap<String, Any>,
                     @QueryMap headers: Map<String, Any?>): Observable<VmResultString>

        @GET
        fun getDisciples(@Url url: String, @HeaderMap query: MutableMap<String, Any>,
                         @QueryMap headers: Map<String, Any?>): Observable<BaseResponse<ArrayList<VmDiscipleBean>>>

        @GET
        fun getCooperationRecords(@Url url: String, @HeaderMap query: MutableMap<String, Any>,
                                  @QueryMap headers: Map<String, Any?>): Observable<BaseResponse<ArrayList<VmCooperRecord>>>
    }

    /**
     * Sends only the common headers and the default query, and emits the unwrapped VmProfitModel.
     */
    fun fetchProfitData(): Observable<VmProfitModel> {
        return getService(MoneyService::class.java)
            .getProfitData(buildUrl("shua-ddhy/cooperation/data"),
                CommonParams.build(),
                RequestParams.instance().params())
            .map(ResponseMapper())
            .compose(RxSchedulers.schedulerHelper())
    }

    /**
     * Example: fetchApprentices(1, 20, 0) puts pageIndex=1, pageSize=20 and status=0 into the
     * query map before the request is sent.
     */
    fun fetchApprentices(index: Int, pageSize: Int, status: Int): Observable<VmApprentice> {
        return getService(MoneyService::class.java)
            .getApprentices(buildUrl("shua-ddhy/friend/myPrenticeList"),
                CommonParams.build(),
                RequestParams.instance().put("pageIndex", index)
                    .put("pageSize", pageSize)
                    .put("status", status)
                    .params())
            .map(ResponseMapper())
            .compose(RxSchedulers.schedulerHelper())
    }

    /**
     * The sign from SignHelper goes into the common header map before the call, as in
     * MasterApi.fetchMaster.
     */
    fun bindMaster(inviterId: String?): Observable<VmResultString> {
        val params = CommonParams.build()
        params.put("sign", SignHelper.sign())
        return getService(MoneyService::class.java)
            .postBind(buildUrl("shua-ddhy/friend/bound"), params, RequestParams.instance()
                .put("masterId", inviterId)
                .params())
            .compose(RxSchedulers.schedulerHelper())
    }

    /**
     * Emits the VmDiscipleBean list for one page; paging works as in fetchApprentices, but without
     * status.
     */
    fun fetchDisciples(index: Int, pageSize: Int): Observable<ArrayList<VmDiscipleBean>> {
        return getService(MoneyService::class.java)
            .getDisciples(buildUrl("shua-ddhy/friend/myDiscipleList"),
                CommonParams.build(),
                RequestParams.instance().put("pageIndex", index)
                    .put("pageSize", pageSize)
                    .params())
            .map(ResponseMapper())
            .compose(RxSchedulers.schedulerHelper())
    }

    /**
     * Unlike the friend lists, this call sends its page number under the key index rather than
     * pageIndex.
     */
    fun fetchCooperationRecords(index: Int, pageSize: Int): Observable<ArrayList<VmCooperRecord>> {
        return getService(MoneyService::class.java)
            .getCooperationRecords(buildUrl("shua-ddhy/cooperation/record"),
                CommonParams.build(),
                RequestParams.instance().put("index", index)
                    .put("pageSize", pageSize)
                    .params())
            .map(ResponseMapper())
            .compose(RxSchedulers.schedulerHelper())
    }
}
