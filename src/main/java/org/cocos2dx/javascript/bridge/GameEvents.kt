package org.cocos2dx.javascript.bridge

import common.Json
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

/**
 * Native to the game's JS: an event with a JSON value, sent through the engine as
 * `cc.game.emit(name, value)`, which the game listens to with `cc.game.on(name, ...)`.
 */
object GameEvents {

    @JvmStatic
    fun emit(name: String, value: Any?) {
        // Both values are written as JSON, which is also valid JS literal syntax, so the evaluated
        // string is a complete call.
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(${Json.toJson(name)}, ${Json.toJson(value)})")
    }
}
