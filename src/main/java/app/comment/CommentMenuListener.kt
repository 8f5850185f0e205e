/*
 * Reports a comment click through its holder's callback with code 22, like replyLike's menu
 * action.
 */
package app.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment

class CommentMenuListener(val holder: CommentViewHolder, val comment: Comment) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, comment, 22)
    }
}
