package app.remote

import app.observer.CommonParams
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import net.RequestParams
import io.reactivex.Observable
import util.RxSchedulers

object TaskRepository : BaseApi() {
    /**
     * 广告视频任务
     */
    fun finishAdVideoTask(taskId: Int, type: String): Observable<VmResultString> {

        val service = getService(TaskService::class.java)

        // The ad-video and share tasks go through postTask with a full URL built by shuaUrl. The
        // finish and business tasks instead use paths fixed on their service annotations.
        val url = shuaUrl("shua-ddhy/task/common/adVideo")
        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().apply {
            put("taskId", taskId)
            put("type", type)
        }.params()

        // Every task call applies RxSchedulers.schedulerHelper() before returning, so callers get
        // a stream that is already scheduled. No ResponseMapper is applied, so VmResultString
        // reaches the caller as the service returns it.
        return service.postTask(url, commonParams, params).compose(RxSchedulers.schedulerHelper())
    }

    fun finishCommonTask(taskId: Int, type: String): Observable<VmResultString> {

        val service = getService(TaskService::class.java)

        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().apply {
            put("taskId", taskId)
            put("type", type)
        }.params()

        return service.finishCommonTask(commonParams, params).compose(RxSchedulers.schedulerHelper())
    }

    fun finishBusinessTask(taskId: Int, type: String): Observable<VmResultString> {

        val service = getService(TaskService::class.java)

        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().apply {
            put("taskId", taskId)
            put("type", type)
        }.params()

        return service.finishBusinessTask(commonParams, params).compose(RxSchedulers.schedulerHelper())
    }

    /**
     * Sends only taskId. Unlike the other task calls, there is no type parameter.
     */
    fun shareTask(taskId: Int): Observable<VmResultString> {

        val service = getService(TaskService::class.java)
        val url = shuaUrl("shua-ddhy/task/common/share")
        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().apply {
            put("taskId", taskId)
        }.params()

        return service.postTask(url, commonParams, params).compose(RxSchedulers.schedulerHelper())
    }

    @JvmSuppressWildcards
    interface TaskService {
        @GET("/shua-ddhy/task/common/finish")
        fun finishCommonTask(@HeaderMap commonParams: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<VmResultString>

        /**
         * The URL is supplied per call, so this one declaration serves several endpoints.
         */
        @POST
        fun postTask(@Url url: String, @HeaderMap commonParams: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<VmResultString>

        @GET("/shua-ddhy/task/business/finish")
        fun finishBusinessTask(@HeaderMap commonParams: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<VmResultString>
    }
}
