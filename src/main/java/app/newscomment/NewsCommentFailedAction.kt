/*
 * Dismisses the pop's login tip dialog if one is open, then shows a confirm-text dialog over the
 * pop's activity.
 */
package app.newscomment

import app.dialog.ConfirmTextDialog

class NewsCommentFailedAction(private val pop: NewsCommentPop) {
    fun run() {
        pop.loginTipDialog?.dismissSafely()

        ConfirmTextDialog().show(
            pop.activity.supportFragmentManager,
            ""
        )
    }
}
