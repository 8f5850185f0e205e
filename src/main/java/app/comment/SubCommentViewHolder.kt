/*
 * Holds a CardMetaBinding and the row callback that SubCommentActionListener invokes with code 19.
 */
package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.CardMetaBinding

class SubCommentViewHolder(val binding: CardMetaBinding, onClickLister: (View, Any, Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    val onClickListener: (View, Any, Int) -> Unit = onClickLister
}
