/*
 * Shows relativeLayout once the gift banner has loaded; the ad data passed in is ignored.
 */
package com.bravatro.duoduohuayuan.game.overlay

import callback.Callback
import com.meltezo.adsdkgroup.model.CAdData
import com.mivono.extension.view.visible
import com.bravatro.duoduohuayuan.databinding.OverlayGiftsBinding

/**
 * 礼物弹窗广告展示回调
 */
class OverlayGiftsAdShownCallback(private val binding: OverlayGiftsBinding) : Callback<CAdData<*>> {
    override fun back(ad: CAdData<*>) {
        binding.relativeLayout?.let { it.visible() }
    }
}
