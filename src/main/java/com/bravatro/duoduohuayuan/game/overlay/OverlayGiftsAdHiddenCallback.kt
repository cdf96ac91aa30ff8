/*
 * Hides relativeLayout when the gift banner fails to load; the error text is ignored.
 */
package com.bravatro.duoduohuayuan.game.overlay

import callback.Callback
import com.mivono.extension.view.gone
import com.bravatro.duoduohuayuan.databinding.OverlayGiftsBinding

/**
 * 礼物弹窗广告隐藏回调
 */
class OverlayGiftsAdHiddenCallback(private val binding: OverlayGiftsBinding) : Callback<String> {
    override fun back(value: String) {
        binding.relativeLayout?.let { it.gone() }
    }
}
