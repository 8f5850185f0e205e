/*
 * Shows one block of follow-on news text at the caller's size.
 */
package app.detail

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.news.util.setTextSizeAndSpacing
import ui.binding.TextOnlyBinding

class MoreContentViewHolder(
    val context: FragmentActivity,
    val binding: TextOnlyBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindContent(newsContent: String, textSize: Int) {
        setTextSizeAndSpacing(binding.contentView, textSize, 17, 3)
        // A string of exactly one newline is shown as empty; any other string, including other
        // whitespace, is shown unchanged.
        binding.contentView.text = if (TextUtils.equals("\n", newsContent)) "" else newsContent
    }
}
