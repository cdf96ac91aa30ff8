/*
 * Starts an endless pulse that scales a view between full size and 93 percent. The X and Y
 * animators run together in one set, which is returned already started so the caller can stop it.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import anim.PulseInterpolator

/**
 * 给 View 添加一个“缩小回弹”的动画效果.
 */
object ScalePulse {

    fun pulse(view: View?): Animator? {
        if (view == null) return null

        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.93f)
            .apply { repeatCount = ObjectAnimator.INFINITE }

        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.93f)
            .apply { repeatCount = ObjectAnimator.INFINITE }

        // The set's interpolator and 1250 ms duration are pushed down to both child animators and
        // replace their own.
        return AnimatorSet().apply {
            interpolator = PulseInterpolator()
            duration = 1250L
            playTogether(
                animatorX,
                animatorY
            )
            start()
        }
    }
}
