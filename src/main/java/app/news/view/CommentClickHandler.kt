/*
 * Forwards the clicked view to the tip view's onActionComment callback; nothing happens while that
 * is null.
 */
package app.news.view

import android.view.View
import app.functions.UnaryFunction

internal class CommentClickHandler(private val tipView: ActionTipView) : UnaryFunction<View, Unit> {
    override fun invoke(it: View) {
        tipView.onActionComment?.invoke(it)
    }
}
