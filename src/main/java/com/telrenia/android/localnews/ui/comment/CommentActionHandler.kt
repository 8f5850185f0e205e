/*
 * Turns clicks in a comment list into actions on its CommentListActivity. The list calls this
 * object as a function with the view, the clicked item and an action code, and the code picks one
 * of four outcomes: a reply popup, the replies screen, a delete dialog or a report dialog. It
 * reads the activity's newsId and replyComposer at click time, so a null composer drops reply
 * clicks without any feedback.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.dialog.DelCommentDialog
import app.dialog.ReportCommentDialog

class CommentActionHandler(private val activity: CommentListActivity) :
        (View, Any, Int) -> Unit {

    /**
     * Codes other than 19 to 22 do nothing, and so does an item whose type does not match its
     * branch; the view argument is never read.
     */
    override fun invoke(view: View, component: Any, action: Int) {
        when (action) {
            // reply to a top-level comment
            19 -> {
                if (component is Comment) {
                    activity.replyComposer?.let {
                        it.showPopup(
                            activity.newsId,
                            component.id,
                            component.content,
                            component.userName
                        )
                    }
                }
            }
            // reply to a reply
            20 -> {
                // The popup gets the parent's commentId as the thread and this reply's own id as
                // the extra last argument, so the answer is aimed at this reply inside its thread.
                if (component is ReplyComment) {
                    activity.replyComposer?.let {
                        it.showPopup(
                            activity.newsId,
                            component.commentId,
                            component.content,
                            component.userName,
                            component.id
                        )
                    }
                }
            }
            // open all replies of a comment
            21 -> {
                if (component is Comment) {
                    RepliesListActivity.start(
                        activity,
                        activity.newsId,
                        component.id
                    )
                }
            }
            // options menu: delete own item, report others
            22 -> {
                // Each dialog takes the news id, the top-level comment id and the reply id, in
                // that order; a ReplyComment sends its parent commentId followed by its own id.
                when (component) {
                    is ReplyComment -> {
                        if (component.isSelf == 1) {
                            DelCommentDialog(
                                activity.newsId,
                                component.commentId,
                                component.id
                            ).showDialog(activity.supportFragmentManager)
                        } else {
                            ReportCommentDialog(
                                activity.newsId,
                                component.commentId,
                                component.id
                            ).showDialog(activity.supportFragmentManager)
                        }
                    }
                    is Comment -> {
                        // An isSelf of 1 marks the user's own item. A top-level comment passes 0L
                        // as the reply id, so the dialog acts on the comment itself, and any other
                        // item type returns without opening a dialog.
                        if (component.isSelf == 1) {
                            DelCommentDialog(
                                activity.newsId,
                                component.id,
                                0L
                            ).showDialog(activity.supportFragmentManager)
                        } else {
                            ReportCommentDialog(
                                activity.newsId,
                                component.id,
                                0L
                            ).showDialog(activity.supportFragmentManager)
                        }
                    }
                    else -> return
                }
            }
        }
    }
}
