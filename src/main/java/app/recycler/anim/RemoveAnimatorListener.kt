/*
 * Finishes a remove animation for one holder: on end it detaches itself, restores the view's alpha
 * to 1 and tells AnimatorHost the holder is finished before the host's completion check; there is
 * no cancel handling.
 */
package app.recycler.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class RemoveAnimatorListener(
    private val animator: AnimatorHost,
    private val holder: RecyclerView.ViewHolder,
    private val viewAnimator: ViewPropertyAnimator,
    private val view: View
)
    : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Nothing is dispatched when the animation starts.
    }

    override fun onAnimationEnd(animation: Animator) {
        viewAnimator.setListener(null)
        // Alpha is restored so the view is fully opaque if it is shown again.
        view.alpha = 1F
        animator.dispatchAnimationFinished(holder)
        animator.pendingAdditions.remove(holder)
        animator.dispatchFinishedWhenDone()
    }
}
