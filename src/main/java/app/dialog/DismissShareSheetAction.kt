/*
 * Callable action that calls dismiss() on the held DelCommentDialog.
 */
package app.dialog

class DismissShareSheetAction(private val fragment: DelCommentDialog) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
