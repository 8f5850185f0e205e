package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ContainerBinding

/**
 * The item view is rootView; clicks go through onClickLister.
 */
class ClickableHolder(
    val binding: ContainerBinding,
    val onClickLister: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.rootView)
