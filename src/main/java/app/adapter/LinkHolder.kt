package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.LabelBinding

/**
 * The item view is rootView; clicks pass the url to onClickListener.
 */
class LinkHolder(
    val binding: LabelBinding,
    val onClickListener: (View, String) -> Unit
) :
    RecyclerView.ViewHolder(binding.rootView)
