/*
 * Handles a like tap on a LikeShareView. For an unliked item in a view whose type is not 0, it
 * plays a Lottie like animation over the action button. It then logs the click under the view's
 * page source and toggles the like flag and count. Finally it saves and uploads the change,
 * notifies the listener and refreshes the view. The Lottie view is built once and cached in
 * likeShareView.likeAnimation. LikeAnimatorListener hides it and re-enables the button when
 * playback ends, under the same type check as here.
 */
package app.news.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.news.util.Analytics
import app.news.util.dpToPx
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.widget.LikeShareView

class LikeClickAction(val likeShareView: LikeShareView) : (View) -> Unit {
    override fun invoke(it: View) {
        likeShareView.news?.run {
            // Only an unliked item animates; an unlike goes straight to the toggle.
            if (isLiked == 0) {
                try {
                    // Reuses the cached view or creates an iconSizePx square view that plays once,
                    // then caches it for later taps.
                    val likeAnimation = likeShareView.likeAnimation ?: LottieAnimationView(
                        likeShareView.context,
                    ).apply {
                        layoutParams = ConstraintLayout.LayoutParams(
                            likeShareView.iconSizePx,
                            likeShareView.iconSizePx,
                        )
                        setAnimation(R.raw.anim_like)
                        repeatCount = 0
                        // The listener re-enables the like button and hides this view when the
                        // animation ends.
                        addAnimatorListener(LikeAnimatorListener(likeShareView))
                        likeShareView.likeAnimation = this
                    }
                    // A view of type 0 gets no animation; inside let, it is the detail binding.
                    likeShareView.detailBinding?.let {
                        if (likeShareView.type != 0 && likeAnimation != null) {
                            try {
                                // The animation goes into the grandparent ConstraintLayout,
                                // constrained to the LikeShareView's left and bottom edges.
                                val parent = it.getRoot().getParent()
                                if (parent is LikeShareView) {
                                    val rootContainer = parent.getParent()
                                    if (rootContainer is ConstraintLayout) {
                                        // If the view is not yet a child, this is its first use in
                                        // this container; otherwise it was set to GONE at the last
                                        // animation end and is only shown again.
                                        if (rootContainer.indexOfChild(likeAnimation) == -1) {
                                            likeShareView.likeAnimation?.run {
                                                val layoutParams =
                                                    getLayoutParams() as ConstraintLayout.LayoutParams
                                                // Centers the icon over the like button, e.g. left 100,
                                                // right 300 and an icon of 48 px give a margin of
                                                // 176.
                                                val mX =
                                                    (it.actionLike.left + it.actionLike.right) / 2f - likeShareView.iconSizePx / 2f
                                                layoutParams.apply {
                                                    leftToLeft = parent.getId()
                                                    bottomToBottom = parent.getId()
                                                    leftMargin = mX.toInt()
                                                    bottomMargin = 10.dpToPx().toInt()
                                                }
                                                rootContainer.addView(likeAnimation)
                                            }
                                        } else {
                                            likeShareView.likeAnimation?.visibility = View.VISIBLE
                                        }
                                    }
                                }
                                // Plays even if the container checks fail; the button stays
                                // disabled until LikeAnimatorListener re-enables it.
                                likeAnimation?.playAnimation()
                                it.actionLike.isEnabled = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // 统计
            Analytics.logEvent("Like_Click", "Loction", likeShareView.pageSource)
            // liked() decides the direction, e.g. a count of 5 becomes 6 on a like and goes back
            // to 5 on the next tap.
            if (liked()) {
                likeCount -= 1
                isLiked = 0
            } else {
                likeCount += 1
                isLiked = 1
            }
            // The news is changed before these calls, so saving, uploading, the listener and the
            // view refresh all see the updated flag and count.
            LikeShareView.updateLikeShare(this, true)
            LikeShareView.upLoadNewsLike(this)
            likeShareView.listener?.onNewsUpdated(this)
            likeShareView.updateView(true)
        }
    }
}
