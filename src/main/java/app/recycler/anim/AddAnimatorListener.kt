/*
 * Finishes an item-add animation for one holder: on cancel it only zeroes translationY, and on end
 * it detaches itself, zeroes translationY, reports the holder finished and removes it from
 * pendingAdditions before AnimatorHost checks whether all animations are done.
 */
package app.recycler.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class AddAnimatorListener(
    private val animator: AnimatorHost,
    private val holder: RecyclerView.ViewHolder, private val view: View,
    private val viewAnimator: ViewPropertyAnimator)
    : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // Nothing is dispatched when the animation starts.
    }

    override fun onAnimationCancel(animation: Animator) {
        view.translationY = 0F
    }

    override fun onAnimationEnd(animation: Animator) {
        // The listener is cleared first so later animations on this view's animator do not call
        // back into it.
        viewAnimator.setListener(null)
        view.translationY = 0F
        animator.dispatchAnimationFinished(holder)
        animator.pendingAdditions.remove(holder)
        animator.dispatchFinishedWhenDone()
        animator.dispatchAddFinished(holder)
    }
}
