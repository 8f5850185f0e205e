/*
 * Routes clicks on the comment and reply rows of the replies list to actions.
 * ObserverUtils.requireArgsAndGetInt turns the position argument into the value that picks the
 * branch. Values 19 and 20 open the reply composer, and 22 opens a delete or report dialog for a
 * reply.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import app.dialog.DelCommentDialog
import app.dialog.ReportCommentDialog
import app.reply.ObserverUtils
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

internal class ReplyItemClickHandler(
    private val activity: RepliesListActivity
) : (View, Any?, Any?) -> Unit {
    override fun invoke(holder: View, data: Any?, position: Any?) {
        // Any other value, or data of an unexpected type, leaves the click unhandled.
        when (ObserverUtils.requireArgsAndGetInt(position as Number?, holder, "<anonymous parameter 0>", data, "any")) {
            19 -> {
                if (data is Comment) {
                    activity.replyComposer?.showPopup(activity.newsId, data.id, data.content, data.userName)
                }
            }
            20 -> {
                if (data is ReplyComment) {
                    // Unlike the Comment branch, this passes the reply's commentId as the parent
                    // and adds the reply's own id as the last argument.
                    activity.replyComposer?.showPopup(activity.newsId, data.commentId, data.content, data.userName, data.id)
                }
            }
            22 -> {
                // Own replies can be deleted, others can only be reported
                if (data is ReplyComment && data.isSelf == 1) {
                    DelCommentDialog(activity.newsId, data.commentId, data.id).showDialog(activity.supportFragmentManager)
                } else if (data is ReplyComment) {
                    ReportCommentDialog(activity.newsId, data.commentId, data.id).showDialog(activity.supportFragmentManager)
                }
            }
        }
    }
}
