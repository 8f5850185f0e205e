package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.SimpleContainerBinding

/**
 * The binding is used only for rootView and is not kept as a property.
 */
class ClickOnlyHolder(
    binding: SimpleContainerBinding,
    val onClickLister: (View, Any, Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.rootView)
