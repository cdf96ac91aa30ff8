package app.remote

import app.observer.CommonParams
import app.observer.EmptyObserver
import com.android.base.net.BaseResponse
import com.google.gson.JsonObject
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import device.DeviceInfo2
import kb.a_2
import kb.f_2
import kb.j_2
import kb.n_2
import kb.t_2
import kb.w_2
import net.RequestParams
import s8.h_2
import util.RxSchedulers

object ChannelApi : BaseApi() {

    /**
     * getChannelClick returns VmResultString raw, while postLog wraps its reply in BaseResponse.
     */
    interface ChannelService {
        @f_2
        fun getChannelClick(@w_2 url: String,
                            @j_2 query: Map<String, Any>,
                            @t_2 headers: Map<String, Any?>): h_2<VmResultString>

        @n_2("bp/sls/forward/exception")
        fun postLog(@j_2 query: Map<String, Any>,
                    @t_2 headers: Map<String, Any?>,
                    @a_2 parameter: JsonObject?): h_2<BaseResponse<Any>>
    }

    /**
     * Fire and forget: the call runs on the IO scheduler and EmptyObserver drops the reply and
     * errors.
     */
    fun logEvent(topic: String, event: String, parameter: JsonObject?) {
        val service = getService2(ChannelService::class.java)

        val query = CommonParams.build()
        // initPure gives a fresh header map, so logStore, topic and event are the only headers
        // sent.
        val headers = RequestParams.initPure()
            .put("logStore", "dragon")
            .put("topic", topic)
            .put("event", event)
            .params()

        service.postLog(query, headers, parameter)
            .M(RxSchedulers.ioScheduler())
            .a(EmptyObserver())
    }

    /**
     * Builds a channel click request stamped with the device id and the current time in
     * milliseconds.
     */
    fun clickChannel(dsp: String, sourceProduct: String, product: String): h_2<VmResultString> {
        return getService2(ChannelService::class.java)
            .getChannelClick(buildUrl("shua-country/inner/channel/click"),
                CommonParams.build(),
                RequestParams.instance()
                    .put("dsp", dsp)
                    .put("sourceProduct", sourceProduct)
                    .put("product", product)
                    .put("device_id", DeviceInfo2.imei)
                    .put("ts", "" + System.currentTimeMillis().toString())
                    .params())
            .j(RxSchedulers.schedulerHelper())
    }
}
