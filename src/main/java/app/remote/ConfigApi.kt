package app.remote

import app.observer.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.remote.model.VmConf
import kb.f_2
import kb.j_2
import kb.w_2
import net.ResponseMapper
import s8.h_2
import util.RxSchedulers

object ConfigApi : BaseApi() {

    /**
     * There is no header parameter, so the config request carries only the common query.
     */
    interface ConfigService {
        @f_2
        fun getCommonConfig(@w_2 url: String, @j_2 query: Map<String, Any>): h_2<BaseResponse<VmConf?>>
    }

    /**
     * The config is fetched from the host built by buildUrl and unwrapped by ResponseMapper.
     */
    fun fetchConfig(): h_2<VmConf?> {
        return getService2(ConfigService::class.java)
            .getCommonConfig(buildUrl("shua-ddhy/app/common"),
                CommonParams.build())
            .q(ResponseMapper())
            .j(RxSchedulers.schedulerHelper())
    }
}
