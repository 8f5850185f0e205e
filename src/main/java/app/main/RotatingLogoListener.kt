/*
 * Spins the activity's progressDrawable. Each animator frame sets its angle to the animated value
 * modulo 360 (so 450 becomes 90) and redraws it.
 */
package app.main

import android.animation.ValueAnimator
import com.telrenia.android.localnews.ui.MainActivity

class RotatingLogoListener(private val activity: MainActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val angle = animation.animatedValue as Float
        activity.progressDrawable?.let {
            it.angle = angle % 360
            it.invalidateSelf()
        }
    }
}
