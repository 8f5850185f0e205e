package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.News
import ui.binding.LottieSwitcherBinding

/**
 * The topic card of the feed and of the news detail: the title of one topic news in a text
 * switcher beside an animated icon. A tap reports that news with code 15 (its index is tagged on
 * the view).
 */
class TopicViewHolder(
    @JvmField val binding: LottieSwitcherBinding,
    @JvmField val onClickListener: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /** Index in the bound list of the topic shown. */
    @JvmField
    var position = 0

    init {
        binding.textSwitcher.setFactory(TextSwitcherFactory(binding.root.context, this))
    }

    /**
     * Shows list[index] (the first topic when index is out of range); from tells where the card
     * sits (0 the feed, 1 a news detail).
     */
    fun bind(list: List<News>, index: Int, from: Int) {
        if (list.isEmpty()) return
        position = if (index in list.indices) index else 0
        binding.textSwitcher.setCurrentText(list[position].title)
        binding.root.setOnClickListener(ListItemClickListener(this, list))
        binding.lottieAnimation.playAnimation()
    }
}
