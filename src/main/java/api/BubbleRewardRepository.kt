package api

import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.game.model.BubbleReward

import app.observer.CommonParams

import kb.f_2
import kb.j_2
import kb.t_2
import kb.w_2

import net.Params
import net.ResponseMapper

import app.remote.BaseApi

import s8.h_2

import util.RxUtil

/**
 * 泡泡奖励
 */
object BubbleRewardRepository : BaseApi() {

    fun fetchBubbleReward(paoId: Int): h_2<BubbleReward?> {
        val api = getService(HomeService::class.java)
        val url = buildUrl("shua-ddhy/reward/paopao")
        val querys = CommonParams.build()
        val headers = Params.instance()
        // The bubble id travels in the headers map, not the query.
        headers.put("paoId", paoId)
        val headerParams = headers.params()
        return api.getReward(url, querys, headerParams).q(ResponseMapper())
                .j(RxUtil.schedulerHelper())
    }

    /**
     * Used here only for the bubble reward request.
     */
    interface HomeService {
        @f_2
        fun getReward(@w_2 url: String?,
                      @j_2 params: Map<String?, Any?>?,
                      @t_2 headers: Map<String?, Any?>?): h_2<BaseResponse<BubbleReward?>>
    }
}
