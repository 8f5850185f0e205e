/*
 * Adapts the compact news row to an expandable layout: the same root view is rebound as the
 * parent's binding, so the parent fills the shared views while this class adds a throttled row
 * click forwarding code 2005 and the expandable body text.
 */
package app.detail

import android.content.Context
import android.text.SpannableString
import android.view.View
import app.adapter.NewsSmallHolder
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.model.News
import ui.binding.ExpandableItemBinding
import ui.binding.ItemNewsCompactBinding

class TextNewsViewHolder(
    context: Context,
    private val binding: ExpandableItemBinding,
    onClickLister: (View, Any, Int) -> Unit,
    onFailLoadImage: (View, Any, Int) -> Unit,
) : NewsSmallHolder(
    context,
    ItemNewsCompactBinding.bind(binding.root),
    onClickLister,
    onFailLoadImage
) {

    override fun bind(news: News) {
        super.bind(news)

        binding.root.setThrottledClickListener { view ->
            onClickLister.invoke(view, news, 2005)
        }

        binding.expandableText.setOriginalText(SpannableString(news.content))
    }

}
