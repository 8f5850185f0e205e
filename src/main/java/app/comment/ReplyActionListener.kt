/*
 * Reports a click through a ReplyViewHolder's callback with action code 21, passing the comment.
 */
package app.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment

class ReplyActionListener(val holder: ReplyViewHolder, val comment: Comment) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, comment, 21)
    }
}
