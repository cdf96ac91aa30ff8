/*
 * Shows relativeLayout once the floating-box banner has loaded; the ad data passed in is ignored.
 */
package com.bravatro.duoduohuayuan.game.overlay

import callback.Callback
import com.meltezo.adsdkgroup.model.CAdData
import com.mivono.extension.view.visible
import com.bravatro.duoduohuayuan.databinding.OverlayFlyBoxBinding

/**
 * 浮浮宝箱广告展示回调
 */
class OverlayFlyBoxAdShownCallback(private val binding: OverlayFlyBoxBinding) : Callback<CAdData<*>> {
    override fun back(ad: CAdData<*>) {
        binding.relativeLayout?.let { it.visible() }
    }
}
