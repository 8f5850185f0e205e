package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.TwoTextBinding2

/**
 * The item root is binding.rootView, and clicks go to the supplied three-argument listener.
 */
class ActionViewHolder(
    val binding: TwoTextBinding2,
    onClickLister: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(
    binding.rootView
) {

    val onClickListener: (View, Any, Int) -> Unit = onClickLister
}
