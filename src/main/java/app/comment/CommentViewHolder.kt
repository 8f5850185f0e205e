/*
 * Holds a CommentItemBinding and the row callback that the comment listeners call with codes 19
 * and 22.
 */
package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.CommentItemBinding

class CommentViewHolder(val binding: CommentItemBinding, onClickLister: (View, Any, Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    val onClickListener: (View, Any, Int) -> Unit = onClickLister
}
