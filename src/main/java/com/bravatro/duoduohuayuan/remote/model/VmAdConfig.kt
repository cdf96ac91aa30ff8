/*
 * Holds a list of ad entries and exposes one lookup property per position name. Each lookup scans
 * result on every read and returns the first non-null entry whose posName StringUtil.isEqual finds
 * equal to a VmAdInfo constant, or null when result is empty or nothing matches. rememberedNN
 * recalls the saved config from Pref and falls back to a fresh empty one.
 */
package com.bravatro.duoduohuayuan.remote.model

import com.android.base.helper.Pref
import com.bravatro.duoduohuayuan.model.BaseVmAndRemember
import utils.ListUtils as ListUtil
import util.StringUtil

class VmAdConfig : BaseVmAndRemember() {
    /**
     * Entries may be null, and every lookup skips them; list order decides which duplicate wins.
     */
    var result: List<VmAdInfo?>? = null

    companion object {
        fun rememberedNN(): VmAdConfig {
            // Never returns null, and a fresh instance starts with result set to null.
            return Pref.recall(VmAdConfig::class.java) ?: VmAdConfig()
        }
    }

    val splash: VmAdInfo?
        get() = if (ListUtil.isNotEmpty(result)) {
            // For example, result [null, A, B] with A and B both at PN_SPLASH returns A, and the
            // null is skipped before posName is read.
            result!!.find { r: VmAdInfo? -> r != null && StringUtil.isEqual(VmAdInfo.PN_SPLASH, r.posName) }
        } else null

    val double: VmAdInfo?
        get() = if (ListUtil.isNotEmpty(result)) {
            result!!.find { r: VmAdInfo? -> r != null && StringUtil.isEqual(VmAdInfo.PN_DOUBLE, r.posName) }
        } else null

    val fixed: VmAdInfo?
        get() = if (ListUtil.isNotEmpty(result)) {
            result!!.find { r: VmAdInfo? -> r != null && StringUtil.isEqual(VmAdInfo.PN_FIXED, r.posName) }
        } else null

    val videoLucky: VmAdInfo?
        get() = if (ListUtil.isNotEmpty(result)) {
            result!!.find { r: VmAdInfo? -> r != null && StringUtil.isEqual(VmAdInfo.PN_VIDEO_LUCKY, r.posName) }
        } else null

    val videoLucky2: VmAdInfo?
        get() = if (ListUtil.isNotEmpty(result)) {
            result!!.find { r: VmAdInfo? -> r != null && StringUtil.isEqual(VmAdInfo.PN_VIDEO_LUCKY2, r.posName) }
        } else null

    val videoTask: VmAdInfo?
        get() = if (ListUtil.isNotEmpty(result)) {
            result!!.find { r: VmAdInfo? -> r != null && StringUtil.isEqual(VmAdInfo.PN_VIDEO_TASK, r.posName) }
        } else null

    val popup: VmAdInfo?
        get() = if (ListUtil.isNotEmpty(result)) {
            result!!.find { r: VmAdInfo? -> r != null && StringUtil.isEqual(VmAdInfo.PN_POPUP, r.posName) }
        } else null

    val defaultImage: VmAdInfo?
        get() = if (ListUtil.isNotEmpty(result)) {
            result!!.find { r: VmAdInfo? -> r != null && StringUtil.isEqual(VmAdInfo.PN_DEFAULT_IMAGE, r.posName) }
        } else null

    val defaultSplash: VmAdInfo?
        get() = if (ListUtil.isNotEmpty(result)) {
            result!!.find { r: VmAdInfo? -> r != null && StringUtil.isEqual(VmAdInfo.PN_DEFAULT_SPLASH, r.posName) }
        } else null

    /**
     * This is the same match as the other lookups, spread over several lines.
     */
    val defaultSplash2: VmAdInfo?
        get() = if (ListUtil.isNotEmpty(result)) {
            result!!.find { r: VmAdInfo? ->
                r != null && StringUtil.isEqual(
                    VmAdInfo.PN_DEFAULT_SPLASH2,
                    r.posName
                )
            }
        } else null

    /**
     * No value is cached, so a change to result is seen on the next read.
     */
    val defaultVideo: VmAdInfo?
        get() = if (ListUtil.isNotEmpty(result)) {
            result!!.find { r: VmAdInfo? -> r != null && StringUtil.isEqual(VmAdInfo.PN_DEFAULT_VIDEO, r.posName) }
        } else null
}
