/*
 * Start and end hooks around the expandable text's height animation.
 */
package app.news.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.telrenia.android.localnews.widget.ExpandableTextView

internal class ExpandCollapseListener(private val expandableText: ExpandableTextView) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // expanded is set to the opposite of collapsed, and the full text is shown while the
        // height changes.
        expandableText.expanded = !expandableText.collapsed
        expandableText.text = expandableText.originalText
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // At the end the text matches the collapsed flag, and the height goes back to WRAP_CONTENT
        // so later text changes can resize the view.
        expandableText.text =
            if (expandableText.collapsed) expandableText.collapsedText else expandableText.originalText
        expandableText.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            expandableText.layoutParams = this
        }
    }
}
