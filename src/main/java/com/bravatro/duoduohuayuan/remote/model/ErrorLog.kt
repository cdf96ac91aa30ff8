/*
 * Reports error events through ChannelApi.logEvent as a topic, an event name and a JSON params
 * object. The String overload and the topic helpers each build a JsonObject of named properties
 * and pass it to the JsonObject overload, the only one that calls ChannelApi. Topic and event name
 * constants are kept alongside for callers.
 */
package com.bravatro.duoduohuayuan.remote.model

import com.google.gson.JsonObject
import app.remote.ChannelApi

/**
 * 错误log 上报
 */
object ErrorLog {

    /**
     * Wraps reason in a params object and sends it through the JsonObject overload.
     */
    fun upload(
        topic: String,
        event: String,
        reason: String?,
    ) {
        // Gson stores a null reason as JSON null, so a null reason gives {"reason":null} and
        // reason "x" gives {"reason":"x"}.
        val paramsFun = JsonObject()
        paramsFun.addProperty("reason", reason)
        upload(topic, event, paramsFun)
    }

    /**
     * The two-argument topic helpers all go through the String overload above.
     */
    fun uploadTopicAd(event: String, reason: String) {
        upload(topic_ad, event, reason)
    }

    fun uploadTopicGold(event: String, reason: String?) {
        upload(topic_gold, event, reason)
    }

    fun uploadTopicShare(event: String, reason: String?) {
        upload(topic_share, event, reason)
    }

    fun uploadTopicUser(event: String, reason: String?) {
        upload(topic_user, event, reason)
    }

    /**
     * Builds {"page":page,"reason":reason} and goes straight to the JsonObject overload, whereas
     * the two-argument form adds only reason.
     */
    fun uploadTopicAd(event: String, page: String, reason: String) {
        val paramsFun = JsonObject()
        paramsFun.addProperty("page", page)
        paramsFun.addProperty("reason", reason)
        upload(topic_ad, event, paramsFun)
    }

    /**
     * The overload that reaches ChannelApi.logEvent; reason may be null.
     */
    fun upload(
        topic: String,
        event: String,
        reason: JsonObject?,
    ) {
        // A bare null literal as the third argument of upload matches both overloads and fails to
        // compile, so callers must pass a typed value.
        ChannelApi.instance.logEvent(
            topic, event, reason
        )

    }

    /**
     * adType is added as a JSON number and the other three as strings, so adType 2 gives
     * "adType":2.
     */
    fun uploadTopicAd(event: String, adId: String, adType: Int, page: String, reason: String) {
        val paramsFun = JsonObject()
        paramsFun.addProperty("adId", adId)
        paramsFun.addProperty("adType", adType)
        paramsFun.addProperty("page", page)
        paramsFun.addProperty("reason", reason)
        upload(topic_ad, event, paramsFun)
    }

    const val topic_ad = "ad"
    const val topic_share = "share"
    const val topic_gold = "gold"
    const val topic_user = "user"
    const val topic_diamond = "diamond"

    object event {
        const val adConfig = "adConfig"
        const val adHotSplash = "adHotSplash"
        const val adImage = "adImage"
        const val adSplash = "adSplash"
        const val adVideo = "adVideo"
        const val bubble = "bubble" //气泡金币
        const val comfort = "comfort" //舒适奖励金额
        const val extraReward = "extraReward"
        const val login = "fragment_login"
        const val lucky = "lucky"
        const val multi = "multi" //多重奖励
        const val newUserTask = "newUserTask"
        const val readTask = "readTask"
        const val register = "register"
        const val share = "share"
        const val signVideo = "signVideo"
        const val walkLadder = "walkLadder" //走路升级
        const val wxLogin = "wxLogin"
    }
}
