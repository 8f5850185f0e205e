/*
 * Animator listener for the attach animation. When the animation ends, it re-enables the tip
 * view's middle row and hides the animation view, so the next tap can show and play it again.
 */
package app.news.view

import android.animation.Animator
import android.view.View

class TipAnimationListener(private val tipView: ActionTipView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        tipView.binding?.let {
            it.middleContainer.isEnabled = true
            tipView.lottieView?.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
