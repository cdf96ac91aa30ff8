package app.remote

import app.observer.CommonParams
import app.sign.SignHelper
import com.android.base.net.BaseResponse
import kb.f_2
import kb.j_2
import kb.t_2
import kb.w_2
import net.RequestParams
import net.ResponseMapper
import s8.h_2
import util.RxSchedulers

object AdApi : BaseApi() {

    /**
     * The sign value is added to the common query before the request; the body is unwrapped by
     * ResponseMapper.
     */
    fun fetchVideoAd(): h_2<Int> {
        val params = CommonParams.build()
        params.put("sign", SignHelper.sign())
        return getService2(AdService::class.java)
            .getAdVideo(buildUrl("shua-ddhy/look/ad/video"),
                params,
                RequestParams.instance().params())
            .q(ResponseMapper())
            .j(RxSchedulers.schedulerHelper())
    }

    /**
     * The URL is passed whole on every call instead of being fixed in the annotation.
     */
    interface AdService {
        @f_2
        fun getAdVideo(@w_2 url: String,
                       @j_2 query: Map<String, Any>,
                       @t_2 headers: Map<String, Any?>): h_2<BaseResponse<Int>>
    }
}
