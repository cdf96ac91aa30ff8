package app.remote

import app.observer.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.remote.model.VmWheelData
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import net.RequestParams
import net.ResponseMapper
import io.reactivex.Observable
import util.RxSchedulers

object FarmRepository : BaseApi() {
    fun getWheelData(): Observable<VmWheelData> {
        val url = shuaUrl("shua-ddhy/turn/data")
        // Sends only the common params and an empty per-request map. ResponseMapper reduces
        // BaseResponse<VmWheelData> to VmWheelData before scheduling.
        return getService(FarmService::class.java).fetchWheelData(url, CommonParams.instance.commonParams, RequestParams.instance().params()).map(ResponseMapper<VmWheelData>()).compose(RxSchedulers.schedulerHelper())
    }

    @JvmSuppressWildcards
    interface FarmService {
        @POST
        @FormUrlEncoded
        fun fetchWheelData(@Url url: String, @HeaderMap commonParams: Map<String, Any>, @FieldMap params: Map<String, Any>): Observable<BaseResponse<VmWheelData>>
    }
}
