/*
 * Per-frame listener for a height animation: each Int value from the animator becomes the
 * expandable text's height, and reassigning layoutParams requests a new layout. The animator must
 * produce Int values or the cast fails.
 */
package app.news.view

import android.animation.ValueAnimator
import com.telrenia.android.localnews.widget.ExpandableTextView

internal class ExpandAnimatorUpdate(private val expandableText: ExpandableTextView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        expandableText.layoutParams.apply {
            height = animation.animatedValue as Int
            expandableText.layoutParams = this
        }
    }
}
