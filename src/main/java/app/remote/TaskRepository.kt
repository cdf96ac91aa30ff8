package app.remote

import app.observer.CommonParams
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import kb.f_2
import kb.j_2
import kb.n_2
import kb.t_2
import kb.w_2
import request.RequestParams
import s8.h_2
import scheduler.RxSchedulers

object TaskRepository : BaseApi() {
    /**
     * 广告视频任务
     */
    fun finishAdVideoTask(taskId: Int, type: String): h_2<VmResultString> {

        val service = getService2(TaskService::class.java)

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
        return service.postTask(url, commonParams, params).j(RxSchedulers.schedulerHelper())
    }

    fun finishCommonTask(taskId: Int, type: String): h_2<VmResultString> {

        val service = getService2(TaskService::class.java)

        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().apply {
            put("taskId", taskId)
            put("type", type)
        }.params()

        return service.finishCommonTask(commonParams, params).j(RxSchedulers.schedulerHelper())
    }

    fun finishBusinessTask(taskId: Int, type: String): h_2<VmResultString> {

        val service = getService2(TaskService::class.java)

        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().apply {
            put("taskId", taskId)
            put("type", type)
        }.params()

        return service.finishBusinessTask(commonParams, params).j(RxSchedulers.schedulerHelper())
    }

    /**
     * Sends only taskId. Unlike the other task calls, there is no type parameter.
     */
    fun shareTask(taskId: Int): h_2<VmResultString> {

        val service = getService2(TaskService::class.java)
        val url = shuaUrl("shua-ddhy/task/common/share")
        val commonParams = CommonParams.instance.commonParams
        val params = RequestParams.instance().apply {
            put("taskId", taskId)
        }.params()

        return service.postTask(url, commonParams, params).j(RxSchedulers.schedulerHelper())
    }

    interface TaskService {
        @f_2("/shua-ddhy/task/common/finish")
        fun finishCommonTask(@j_2 commonParams: Map<String, Any>, @t_2 params: Map<String, Any>): h_2<VmResultString>

        /**
         * The URL is supplied per call, so this one declaration serves several endpoints.
         */
        @n_2
        fun postTask(@w_2 url: String, @j_2 commonParams: Map<String, Any>, @t_2 params: Map<String, Any>): h_2<VmResultString>

        @f_2("/shua-ddhy/task/business/finish")
        fun finishBusinessTask(@j_2 commonParams: Map<String, Any>, @t_2 params: Map<String, Any>): h_2<VmResultString>
    }
}
