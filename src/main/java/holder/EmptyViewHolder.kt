/*
 * Placeholder row holder that only wraps a ViewPairBinding root and binds nothing.
 */
package holder

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ViewPairBinding

class EmptyViewHolder(
    binding: ViewPairBinding
) : RecyclerView.ViewHolder(binding.root)
