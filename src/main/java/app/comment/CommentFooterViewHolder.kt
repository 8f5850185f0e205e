package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemEmptyBinding

/**
 * The binding isn't kept as a property; only the callback is stored.
 */
class CommentFooterViewHolder(binding: ItemEmptyBinding, onClickLister: (View, Any, Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    val onClickListener: (View, Any, Int) -> Unit = onClickLister
}
