package app.remote

import app.observer.CommonParams
import app.sign.SignHelper
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import kb.f_2
import kb.j_2
import kb.t_2
import kb.w_2
import net.ApiServiceManager
import net.RequestParams
import s8.h_2
import util.RxSchedulers

object MasterApi : BaseApi() {

    interface MasterService {
        @f_2
        fun getMasterInfo(@w_2 url: String,
                          @j_2 query: Map<String, Any>,
                          @t_2 headers: Map<String, Any?>): h_2<VmResultString>
    }

    /**
     * The caller supplies the whole URL; the inviter goes in the masterId header and the query
     * carries a sign.
     */
    fun fetchMaster(url: String, inviterId: String?): h_2<VmResultString> {
        val params = CommonParams.build()
        params.put("sign", SignHelper.sign())
        return ApiServiceManager.instance().getService(MasterService::class.java)
            .getMasterInfo(url, params, RequestParams.instance()
                .put("masterId", inviterId)
                .params())
            .j(RxSchedulers.schedulerHelper())
    }
}
