package app.news.view

import android.animation.Animator
import android.view.View
import com.telrenia.android.localnews.widget.NewsHotCommentView

class HotCommentAnimatorListener(val newsHotCommentView: NewsHotCommentView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {

    }

    /**
     * run still executes when binding is null; in that case only the Lottie view is hidden.
     * Otherwise this also re-enables the like button, which HotCommentLikeAction disabled.
     */
    override fun onAnimationEnd(animation: Animator?) {
        newsHotCommentView.binding?.root.run {
            newsHotCommentView.binding?.like?.isEnabled = true
            newsHotCommentView.lottieView?.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }
}
