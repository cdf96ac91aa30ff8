package app.remote

import app.observer.CommonParams
import app.sign.SignHelper
import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.remote.model.VmApprentice
import com.bravatro.duoduohuayuan.remote.model.VmCooperRecord
import com.bravatro.duoduohuayuan.remote.model.VmDiscipleBean
import com.bravatro.duoduohuayuan.remote.model.VmProfitModel
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import kb.f_2
import kb.j_2
import kb.t_2
import kb.w_2
import net.RequestParams
import net.ResponseMapper
import s8.h_2
import util.RxSchedulers
import java.util.ArrayList

/**
 * Each call builds its full URL from the host; paging values travel as headers, not as query
 * parameters.
 */
object MoneyApi : BaseApi() {

    interface MoneyService {
        @f_2
        fun getProfitData(@w_2 url: String,
                          @j_2 query: Map<String, Any>,
                          @t_2 headers: Map<String, Any?>): h_2<BaseResponse<VmProfitModel?>>

        @f_2
        fun getApprentices(@w_2 url: String,
                           @j_2 query: MutableMap<String, Any>,
                           @t_2 headers: Map<String, Any?>): h_2<BaseResponse<VmApprentice>>

        @f_2
        fun postBind(@w_2 url: String, @j_2 query: MutableMap<String, Any>,
                     @t_2 headers: Map<String, Any?>): h_2<VmResultString>

        @f_2
        fun getDisciples(@w_2 url: String, @j_2 query: MutableMap<String, Any>,
                         @t_2 headers: Map<String, Any?>): h_2<BaseResponse<ArrayList<VmDiscipleBean>>>

        @f_2
        fun getCooperationRecords(@w_2 url: String, @j_2 query: MutableMap<String, Any>,
                                  @t_2 headers: Map<String, Any?>): h_2<BaseResponse<ArrayList<VmCooperRecord>>>
    }

    fun fetchProfitData(): h_2<VmProfitModel> {
        return getService2(MoneyService::class.java)
            .getProfitData(buildUrl("shua-ddhy/cooperation/data"),
                CommonParams.build(),
                RequestParams.instance().params())
            .q(ResponseMapper())
            .j(RxSchedulers.schedulerHelper())
    }

    /**
     * Page number is sent as pageIndex here, while fetchCooperationRecords sends it as index.
     */
    fun fetchApprentices(index: Int, pageSize: Int, status: Int): h_2<VmApprentice?> {
        return getService2(MoneyService::class.java)
            .getApprentices(buildUrl("shua-ddhy/friend/myPrenticeList"),
                CommonParams.build(),
                RequestParams.instance().put("pageIndex", index)
                    .put("pageSize", pageSize)
                    .put("status", status)
                    .params())
            .q(ResponseMapper())
            .j(RxSchedulers.schedulerHelper())
    }

    /**
     * The result comes back raw as VmResultString with no ResponseMapper step, so callers must
     * check it themselves.
     */
    fun bindMaster(inviterId: String?): h_2<VmResultString> {
        val params = CommonParams.build()
        params.put("sign", SignHelper.sign())
        return getService2(MoneyService::class.java)
            .postBind(buildUrl("shua-ddhy/friend/bound"), params, RequestParams.instance()
                .put("masterId", inviterId)
                .params())
            .j(RxSchedulers.schedulerHelper())
    }

    /**
     * The list is unwrapped from BaseResponse, and the call sends pageIndex and pageSize but no
     * status.
     */
    fun fetchDisciples(index: Int, pageSize: Int): h_2<ArrayList<VmDiscipleBean?>> {
        return getService2(MoneyService::class.java)
            .getDisciples(buildUrl("shua-ddhy/friend/myDiscipleList"),
                CommonParams.build(),
                RequestParams.instance().put("pageIndex", index)
                    .put("pageSize", pageSize)
                    .params())
            .q(ResponseMapper())
            .j(RxSchedulers.schedulerHelper())
    }

    /**
     * The page is named index here, not pageIndex, so the two paged calls cannot share one
     * parameter builder.
     */
    fun fetchCooperationRecords(index: Int, pageSize: Int): h_2<ArrayList<VmCooperRecord?>> {
        return getService2(MoneyService::class.java)
            .getCooperationRecords(buildUrl("shua-ddhy/cooperation/record"),
                CommonParams.build(),
                RequestParams.instance().put("index", index)
                    .put("pageSize", pageSize)
                    .params())
            .q(ResponseMapper())
            .j(RxSchedulers.schedulerHelper())
    }
}
