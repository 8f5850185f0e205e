package com.telrenia.android.localnews.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text that shows its first lines, ending in an ellipsis, until tapped; a tap shows all of it and
 * another tap folds it again. setOriginalText sets the text and starts folded.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var expanded = false

    init {
        ellipsize = TextUtils.TruncateAt.END
        maxLines = COLLAPSED_LINES
        setOnClickListener {
            expanded = !expanded
            maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        }
    }

    fun setOriginalText(text: CharSequence?) {
        expanded = false
        maxLines = COLLAPSED_LINES
        setText(text)
    }

    companion object {
        private const val COLLAPSED_LINES = 3
    }
}
