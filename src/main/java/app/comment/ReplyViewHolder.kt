/*
 * Holds a SimpleTextBinding and the row callback that ReplyActionListener invokes with code 21.
 */
package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.SimpleTextBinding

class ReplyViewHolder(val binding: SimpleTextBinding, onClickLister: (View, Any, Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    val onClickListener: (View, Any, Int) -> Unit = onClickLister
}
