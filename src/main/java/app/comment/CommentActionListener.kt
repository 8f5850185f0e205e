/*
 * Forwards a click on a comment row to its holder's callback with action code 19.
 */
package app.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment

class CommentActionListener(val holder: CommentViewHolder, val comment: Comment) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, comment, 19)
    }
}
