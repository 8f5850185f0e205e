package app.news.view

import android.animation.Animator
import android.view.View
import com.telrenia.android.localnews.widget.LikeShareView

class LikeAnimatorListener(val likeShareView: LikeShareView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {

    }

    /**
     * Undoes LikeClickAction: re-enables the like button and hides the reused Lottie view so the next
     * like can show it again.
     */
    override fun onAnimationEnd(animation: Animator?) {
        // Type 0 never shows the animation, so there is nothing to undo.
        if (likeShareView.type != 0) {
            likeShareView.detailBinding?.run {
                this.actionLike.isEnabled = true
                likeShareView.likeAnimation?.visibility = View.GONE
            }
        }
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }
}
