/*
 * Finishes a move animation for one holder. Cancel resets translation only on the axes whose
 * starting value was non-zero. End touches no view property: it detaches the listener, reports the
 * holder finished and removes it from pendingMoves before AnimatorHost checks completion.
 */
package app.recycler.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class MoveAnimatorListener(
       private val animator: AnimatorHost,
     private val holder: RecyclerView.ViewHolder,
    private val fromX: Int,
     private val view: View,
    private val fromY: Int,
      private val viewAnimator: ViewPropertyAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Nothing is dispatched when the animation starts.
    }

    override fun onAnimationCancel(animation: Animator) {
        // A zero fromX or fromY leaves that axis untouched; for example, with fromX 0 and fromY 40
        // only translationY is reset.
        if (fromX != 0) {
            view.translationX = 0F
        }
        if (fromY != 0) {
            view.translationY = 0F
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        viewAnimator.setListener(null)
        animator.dispatchAnimationFinished(holder)
        animator.pendingMoves.remove(holder)
        animator.dispatchFinishedWhenDone()
    }
}
