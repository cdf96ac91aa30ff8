package anim

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.sin

/**
 * Goes out and comes back within one cycle (0 → 1 → 0), so a repeating pulse has no jump.
 */
class PulseInterpolator : Interpolator {
    /**
     * sin(π·t): 0 at 0, 1 at 0.5, back to 0 at 1.
     */
    override fun getInterpolation(input: Float): Float = sin(PI * input).toFloat()
}
