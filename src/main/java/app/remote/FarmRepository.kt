package app.remote

import app.observer.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.remote.model.VmWheelData
import kb.d_2
import kb.e_2
import kb.j_2
import kb.n_2
import kb.w_2
import request.RequestParams
import request.ResponseMapper
import s8.h_2
import scheduler.RxSchedulers

object FarmRepository : BaseApi() {
    fun getWheelData(): h_2<VmWheelData> {
        val url = shuaUrl("shua-ddhy/turn/data")
        // Sends only the common params and an empty per-request map. ResponseMapper reduces
        // BaseResponse<VmWheelData> to VmWheelData before scheduling.
        return getService2(FarmService::class.java).fetchWheelData(url, CommonParams.instance.commonParams, RequestParams.instance().params()).q(ResponseMapper<VmWheelData>()).j(RxSchedulers.schedulerHelper())
    }

    interface FarmService {
        @n_2
        @e_2
        fun fetchWheelData(@w_2 url: String, @j_2 commonParams: Map<String, Any>, @d_2 params: Map<String, Any>): h_2<BaseResponse<VmWheelData>>
    }
}
