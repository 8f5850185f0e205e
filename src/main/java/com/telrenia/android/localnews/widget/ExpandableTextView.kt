package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view of news and comment cards; setOriginalText gives it the full text to show (how
 * many lines show is left to the layout, and taps go to the card).
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // The state and texts ExpandCollapseListener reads while the height animates.
    var expanded = false
    var collapsed = false
    var collapsedText: CharSequence? = null
    @JvmField
    var originalText: CharSequence? = null

    fun setOriginalText(text: CharSequence?) {
        originalText = text
        setText(text)
    }
}
