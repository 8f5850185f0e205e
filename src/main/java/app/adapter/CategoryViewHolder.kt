/*
 * Wraps one category title item and restyles its root text view. setHighlighted switches text and
 * background colors between an activated pair and a deactivated pair. setIndicatorBackground
 * always uses the deactivated text color and swaps in one of two background drawables. Each method
 * replaces the other's background, so whichever is called last decides the look.
 */
package app.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import ui.binding.ItemTitleBinding

class CategoryViewHolder(
    val context: Context,
    val binding: ItemTitleBinding,
    val onClickListener: (Int, NewsTopCategory) -> Unit
) : RecyclerView.ViewHolder(
    binding.rootView
) {

    /**
     * Both branches set the text color and a solid background color together, so any drawable
     * background applied earlier is replaced.
     */
    fun setHighlighted(isActive: Boolean) {
        if (isActive) {
            binding.rootView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.font_activiated_color
                )
            )
            binding.rootView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.common_title_activated_backgroud
                )
            )
        } else {
            binding.rootView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.font_deactiviated_color
                )
            )
            binding.rootView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.common_title_deactivated_backgroud
                )
            )
        }
    }

    fun setIndicatorBackground(isBrown: Boolean) {
        binding.rootView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.font_deactiviated_color
            )
        )
        // A false value selects the beige drawable and true selects the white one.
        if (!isBrown) {
            binding.rootView.setBackgroundResource(R.drawable.title_item_background_beige)
        } else {
            binding.rootView.setBackgroundResource(R.drawable.title_item_background_white)
        }
    }

}
