package app.comment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import ui.binding.ItemEmptyBinding

/**
 * The binding isn't kept as a property; only the callback and the hint text view (no_more_text,
 * which ItemEmptyBinding checks for but does not keep) are stored.
 */
class CommentFooterViewHolder(binding: ItemEmptyBinding, onClickLister: (View, Any, Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    val onClickListener: (View, Any, Int) -> Unit = onClickLister

    private val hintText: TextView = binding.root.findViewById(R.id.no_more_text)

    /** Shows the list's closing hint, e.g. that there are no more comments. */
    fun bind(hint: String) {
        hintText.text = hint
    }
}
