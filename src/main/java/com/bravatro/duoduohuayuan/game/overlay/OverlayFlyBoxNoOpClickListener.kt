/*
 * Click listener that does nothing, used to consume background taps.
 */
package com.bravatro.duoduohuayuan.game.overlay

import android.view.View

// 用于拦截背景点击的无操作监听器
object OverlayFlyBoxNoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) = Unit
}
