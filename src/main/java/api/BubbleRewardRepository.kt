/*
 * Fetches the reward for one bubble id. It builds the service, URL, header map and query map the
 * same way as the address repository, and maps the response the same way too.
 */
package api

import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.game.model.BubbleReward

import app.observer.CommonParams

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

import net.RequestParams
import net.ResponseMapper

import app.remote.BaseApi

import io.reactivex.Observable

import util.RxSchedulers

/**
 * 泡泡奖励
 */
object BubbleRewardRepository : BaseApi() {

    fun fetchBubbleReward(paoId: Int): Observable<BubbleReward> {
        val api = getService(HomeService::class.java)
        val url = buildUrl("shua-ddhy/reward/paopao")
        val querys = CommonParams.build()
        val headers = RequestParams.instance()
        // The bubble id travels in the query, not the headers.
        headers.put("paoId", paoId)
        // The map is taken after the put, so paoId is part of the query that is sent.
        val headerParams = headers.params()
        return api.getReward(url, querys, headerParams).map(ResponseMapper())
                .compose(RxSchedulers.schedulerHelper())
    }

    @JvmSuppressWildcards
    interface HomeService {
        @GET
        fun getReward(@Url url: String?,
                      @HeaderMap params: Map<String?, Any?>?,
                      @QueryMap headers: Map<String?, Any?>?): Observable<BaseResponse<BubbleReward?>>
    }
}
