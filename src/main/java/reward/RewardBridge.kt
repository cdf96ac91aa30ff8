/*
 * Asks AdApi for a video ad reward and passes the returned integer to the Cocos callback named
 * "videoReward". The callback object is created on first use and reused afterwards.
 */
package reward

import app.observer.BaseObserver
import app.remote.AdApi
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import neterror.ApiError

object RewardBridge {
    val instance: RewardBridge get() = this

    private val callbackLazy = lazy {
        NativeCallCocosBridge.CallbackFunction("videoReward")
    }

    /**
     * Each call starts a new request, and a failure goes only to the base observer's handling, so
     * nothing reaches the Cocos side.
     */
    fun register(){
        AdApi.instance.fetchVideoAd().subscribe(
            object: BaseObserver<Int>(){
                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                }

                override fun onSuccess(data: Int) {
                    callback(data.toInt())
                }

                fun callback(data: Int){
                    getCallback().callback(data)
                }
            }
        )
    }

    fun getCallback():NativeCallCocosBridge.CallbackFunction = callbackLazy.value

}
