/*
 * Handles a tap on the like button of a hot-comment news item. When the item is not yet liked, it
 * plays a Lottie like animation above the button. It then toggles the like flag and count, saves
 * and uploads the change, and rebinds the view. The Lottie view is built once and cached in
 * NewsHotCommentView.lottieView. HotCommentAnimatorListener hides it and re-enables the button
 * when playback ends. Nothing happens when the view holds no news.
 */
package app.news.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.news.util.Analytics
import app.news.util.dpToPx
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.NewsHotCommentView

class HotCommentLikeAction(val newsHotCommentView: NewsHotCommentView) : (View) -> Unit {
    override fun invoke(it: View) {
        newsHotCommentView.news?.run {
            // 统计
            Analytics.logEvent("Like_Click", "Loction", "NewsList")
            // Only an unliked item animates; an unlike goes straight to the toggle below.
            if (isLiked == 0) {
                try {
                    // Reuses the cached view if there is one; otherwise builds a LOTTIE_WIDTH
                    // square view that plays once and caches it, so later taps skip this block.
                    val likeAnimation = newsHotCommentView.lottieView ?: LottieAnimationView(
                        newsHotCommentView.context,
                    ).apply {
                        layoutParams = ConstraintLayout.LayoutParams(
                            newsHotCommentView.LOTTIE_WIDTH,
                            newsHotCommentView.LOTTIE_WIDTH,
                        )
                        setAnimation(R.raw.anim_like)
                        repeatCount = 0
                        addAnimatorListener(HotCommentAnimatorListener(newsHotCommentView))
                        newsHotCommentView.lottieView = this
                    }
                    likeAnimation.run {
                        // Inside let, it is the binding, not the clicked view.
                        newsHotCommentView.binding?.let {
                            try {
                                val parent = it.getRoot().getParent()
                                // The animation goes into the grandparent ConstraintLayout and is
                                // placed against the NewsHotCommentView's left and bottom edges.
                                if (parent is NewsHotCommentView) {
                                    val rootContainer = parent.getParent()
                                    if (rootContainer is ConstraintLayout) {
                                        // A result of -1 means the view is not yet a child of this
                                        // container; on later taps it already is, so it is only
                                        // shown again after the listener set it to GONE.
                                        if (rootContainer.indexOfChild(likeAnimation) == -1) {
                                            newsHotCommentView.lottieView?.run {
                                                val layoutParams =
                                                    getLayoutParams() as ConstraintLayout.LayoutParams
                                                // Centers the animation on the like button, e.g.
                                                // left 40, right 120 and LOTTIE_WIDTH 60 give 80 -
                                                // 30 = 50.
                                                val mX =
                                                    (it.like.left + it.like.right) / 2f - newsHotCommentView.LOTTIE_WIDTH / 2f
                                                layoutParams.apply {
                                                    leftToLeft = parent.id
                                                    bottomToBottom = parent.id
                                                    leftMargin = mX.toInt()
                                                    bottomMargin = 10.dpToPx().toInt()
                                                }
                                                rootContainer.addView(this)
                                            }
                                        } else {
                                            newsHotCommentView.lottieView?.visibility = View.VISIBLE
                                        }
                                    }
                                }
                                // Plays even when the parent checks fail; the button then stays
                                // disabled until HotCommentAnimatorListener re-enables it.
                                newsHotCommentView.lottieView?.playAnimation()
                                it.like.isEnabled = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // liked() decides the direction of the toggle; the count moves by one on each tap.
            if (liked()) {
                likeCount -= 1
                isLiked = 0
            } else {
                likeCount += 1
                isLiked = 1
            }
            // The news is changed first, so these calls and the rebind all see the new flag and
            // count.
            LikeShareView.updateLikeShare(this, true)
            LikeShareView.upLoadNewsLike(this)
            newsHotCommentView.bindNews(this, newsHotCommentView.clickListener)
        }
    }
}
