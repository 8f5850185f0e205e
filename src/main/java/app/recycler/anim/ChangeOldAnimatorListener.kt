/*
 * When the outgoing view of a change finishes animating, this listener detaches itself and
 * restores full alpha and zero translation. It then reports changeInfo.oldHolder finished and
 * removes it from pendingChanges before AnimatorHost's completion check.
 */
package app.recycler.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

class ChangeOldAnimatorListener(
    private val animator: AnimatorHost,
    private val changeInfo: AnimatorHost.ChangeInfo,
    private val viewAnimator: ViewPropertyAnimator,
    private val view: View)
    : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Nothing is dispatched when the animation starts.
    }

    override fun onAnimationEnd(animation: Animator) {
        viewAnimator.setListener(null)
        // These values are reset so the view is left at rest wherever the animation stopped.
        view.alpha = 1F
        view.translationX = 0F
        view.translationY = 0F
        animator.dispatchAnimationFinished(changeInfo.oldHolder)
        animator.pendingChanges.remove(changeInfo.oldHolder)
        animator.dispatchFinishedWhenDone()
    }
}
