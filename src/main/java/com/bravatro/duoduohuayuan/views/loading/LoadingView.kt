/*
 * A centered frame-animation spinner. Init adds one ImageView whose background is the loading_anim
 * drawable, kept as an AnimationDrawable. showLoading makes this layout visible and then starts
 * the frames. hideLoading stops the frames before hiding the layout.
 */
package com.bravatro.duoduohuayuan.views.loading

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.mivono.extension.view.gone
import com.mivono.extension.view.visible
import com.bravatro.duoduohuayuan.R
import kotlin.jvm.JvmOverloads

class LoadingView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defaultStyle: Int = 0
) : RelativeLayout(context, attr, defaultStyle) {
    private var animationDrawable: AnimationDrawable? = null
    private lateinit var loadingImage: ImageView

    init {
        loadingImage = ImageView(context)
        loadingImage.setBackgroundResource(R.drawable.loading_anim)
        // Construction throws a ClassCastException if loading_anim is not an animation-list
        // drawable.
        animationDrawable = loadingImage.background as AnimationDrawable
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.addRule(CENTER_IN_PARENT)
        addView(loadingImage, lp)
    }

    fun showLoading() {
        visible()
        animationDrawable?.start()
    }

    fun hideLoading() {
        animationDrawable?.stop()
        gone()
    }
}
