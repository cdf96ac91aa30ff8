package org.cocos2dx.javascript.bridge

import org.cocos2dx.javascript.AppActivityObserver
import org.json.JSONObject

/**
 * The game's JS calls native here, by class name through the engine
 * (`jsb.reflection.callStaticMethod("org/cocos2dx/javascript/bridge/NativeCallCocosBridge", ...)`),
 * and EventHandler does the work on the game screen; the answers go back to the JS as events.
 */
object NativeCallCocosBridge {

    /**
     * A call that answers later: the function, its arguments as a JSON object and the event name
     * the game listens on for the answer (`cc.game.on(callback, ...)`).
     */
    @JvmStatic
    fun callNative(function: String, params: String?, callback: String) {
        EventHandler.onHandle(AppActivityObserver.cocosActivity, function, toMap(params), CallbackFunction(callback))
    }

    /** A call that answers at once (getSign, listDeviceInfo): the answer as a JSON string. */
    @JvmStatic
    fun callNativeImmediately(function: String, params: String?): String =
        EventHandler.onHandleImmediately(AppActivityObserver.cocosActivity, function, toMap(params))

    /** The JS arguments as EventHandler reads them: numbers stay whole numbers, JSON null is null. */
    private fun toMap(params: String?): Map<String, Any?>? {
        // Null or empty params reach EventHandler as a null map, not an empty one.
        if (params.isNullOrEmpty()) return null
        // Text that is not a JSON object throws JSONException back to the engine call.
        val json = JSONObject(params)
        // For example, {"a":1,"b":null} gives a=1 and b=null. Nested objects and arrays stay
        // JSONObject and JSONArray.
        return json.keys().asSequence().associateWith { key -> json.opt(key).takeUnless { it == JSONObject.NULL } }
    }

    /** The answer to the game's JS under one name: "success", "fail" or a value as JSON. */
    class CallbackFunction(private val name: String) {

        /**
         * The game receives the plain string "success" (or "fail" below) on its callback event.
         */
        fun callSuccess() = callback("success")

        fun callFail() = callback("fail")

        /**
         * Every answer uses the same event name, so the game tells outcomes apart by the value.
         */
        fun callback(data: Any?) = GameEvents.emit(name, data)
    }
}
