/*
 * A clickable text span that paints its text in one fixed color with no underline and passes each
 * click to a no-argument callback.
 */
package app.news.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ColoredClickableSpan(val color: Int, val onClick: () -> Unit) : ClickableSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.color = color
        textPaint.isUnderlineText = false
    }
    override fun onClick(widget: View) {
        onClick.invoke()
    }
}
