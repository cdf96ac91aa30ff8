package org.cocos2dx.javascript.bridge

/**
 * The answers to the game's JS (minimal form, for the ad layer's rewards; the bridge's calls from
 * the JS join it with the game start's work).
 */
object NativeCallCocosBridge {

    /** The answer to the game's JS under one name: "success", "fail" or a value as JSON. */
    class CallbackFunction(private val name: String) {

        fun callSuccess() = callback("success")

        fun callFail() = callback("fail")

        fun callback(data: Any?) = GameEvents.emit(name, data)
    }
}
