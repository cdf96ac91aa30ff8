/*
 * Hides relativeLayout when the floating-box banner fails to load; the error text is ignored.
 */
package com.bravatro.duoduohuayuan.game.overlay

import callback.Callback
import com.mivono.extension.view.gone
import com.bravatro.duoduohuayuan.databinding.OverlayFlyBoxBinding

/**
 * 浮浮宝箱广告隐藏回调
 */
class OverlayFlyBoxAdHiddenCallback(private val binding: OverlayFlyBoxBinding) : Callback<String> {
    override fun back(value: String) {
        binding.relativeLayout?.let { it.gone() }
    }
}
