/*
 * Holds two channel calls. logEvent posts a JSON log entry to a fixed forwarding path and returns
 * nothing. clickChannel reports a click with the device id and a millisecond timestamp and hands
 * the raw result back.
 */
package app.remote

import app.observer.CommonParams
import app.observer.EmptyObserver
import com.android.base.net.BaseResponse
import com.google.gson.JsonObject
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import device.DeviceInfo2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import net.RequestParams
import io.reactivex.Observable
import util.RxSchedulers

object ChannelApi : BaseApi() {
    val instance: ChannelApi get() = this

    @JvmSuppressWildcards
    interface ChannelService {
        @GET
        fun getChannelClick(@Url url: String,
                            @HeaderMap query: Map<String, Any>,
                            @QueryMap headers: Map<String, Any?>): Observable<VmResultString>

        /**
         * The path is fixed here rather than built by buildUrl, so Retrofit resolves it against
         * the service's base URL.
         */
        @POST("bp/sls/forward/exception")
        fun postLog(@HeaderMap query: Map<String, Any>,
                    @QueryMap headers: Map<String, Any?>,
                    @Body parameter: JsonObject?): Observable<BaseResponse<Any>>
    }

    fun logEvent(topic: String, event: String, parameter: JsonObject?) {
        val service = getService(ChannelService::class.java)

        val query = CommonParams.build()
        // initPure gives a fresh query map, so logStore, topic and event are the only query
        // parameters sent; the common parameters go as headers.
        val headers = RequestParams.initPure()
            .put("logStore", "dragon")
            .put("topic", topic)
            .put("event", event)
            .params()

        // Fire and forget: the request is subscribed on the io scheduler with EmptyObserver, so
        // the response and any failure are dropped and the caller cannot tell whether the log was
        // sent.
        service.postLog(query, headers, parameter)
            .subscribeOn(RxSchedulers.ioScheduler())
            .subscribe(EmptyObserver())
    }

    /**
     * The result skips ResponseMapper, so the caller gets the VmResultString as sent. ts is
     * System.currentTimeMillis written as a decimal string.
     */
    fun clickChannel(dsp: String, sourceProduct: String, product: String): Observable<VmResultString> {
        return getService(ChannelService::class.java)
            .getChannelClick(buildUrl("shua-country/inner/channel/click"),
                CommonParams.build(),
                RequestParams.instance()
                    .put("dsp", dsp)
                    .put("sourceProduct", sourceProduct)
                    .put("product", product)
                    .put("device_id", DeviceInfo2.imei)
                    .put("ts", "" + System.currentTimeMillis().toString())
                    .params())
            .compose(RxSchedulers.schedulerHelper())
    }
}
