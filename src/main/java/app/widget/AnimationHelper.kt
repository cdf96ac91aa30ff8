/*
 * Stateless helpers that start an endless rotation on a view and cancel any number of animators,
 * skipping null entries.
 */
package app.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator

object AnimationHelper {
    fun cancelAll(vararg animators: Animator?) {
        for (animator in animators) {
            animator?.cancel()
        }
    }
    fun startRotation(target: View?): Animator? {
        if (target == null) {
            return null
        } else {
            // A single target value animates from the current rotation to 360. Starting from 0,
            // one full turn takes 5000 ms and then repeats forever, so keep the returned animator
            // to stop it with cancelAll.
            val animator = ObjectAnimator.ofFloat(target, "rotation", 360f)
            animator.interpolator = LinearInterpolator()
            animator.repeatCount = Animation.INFINITE
            animator.duration = 5000
            animator.start()
            return animator
        }
    }
}
