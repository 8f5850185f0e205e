/*
 * Recycler holder that only wraps a LinearBinding's root view.
 */
package app.ui.notice

import androidx.recyclerview.widget.RecyclerView
import ui.binding.LinearBinding

class LoadingViewHolder(binding: LinearBinding) :
    RecyclerView.ViewHolder(binding.root)
