/*
 * Wraps a text row binding in a RecyclerView holder whose item view is the binding's root.
 */
package app.newsfeed

import androidx.recyclerview.widget.RecyclerView
import ui.binding.TextRowBinding

class ItemViewHolder(val binding: TextRowBinding) : RecyclerView.ViewHolder(binding.rootView)
