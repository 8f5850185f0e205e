/*
 * Marks a comment as hidden in the local database. It loads the stored record for the dialog's
 * news, comment and author IDs, or builds a new one with zeros for the last two fields when none
 * exists. It then sets show to 0 and writes the record back through insertComment.
 */
package app.dialog

import com.telrenia.android.localnews.model.CommentRecord

class HideCommentJob (private val dialog: ReportCommentDialog) {
    suspend fun run() {
        val commentsByPage = dialog.db.commentDao().getCommentsByPage(dialog.newsId, dialog.commentId,dialog.authorId)
        val record = if (commentsByPage.isEmpty()) {
            CommentRecord(dialog.newsId, dialog.commentId, dialog.authorId, 0, 0)
        } else {
            commentsByPage[0]
        }
        record.show = 0
        dialog.db.commentDao().insertComment(record)
    }
}
