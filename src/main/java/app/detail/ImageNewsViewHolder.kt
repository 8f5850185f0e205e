/*
 * Adapts the cover-style news row to an expandable layout: the same root view is rebound as the
 * parent's binding, so the parent fills the shared views while this class adds a throttled row
 * click forwarding code 2005 and the expandable body text.
 */
package app.detail

import android.content.Context
import android.text.SpannableString
import android.view.View
import app.adapter.NewsCoverHolder
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.model.News
import ui.binding.ItemExpandableBinding
import ui.binding.ItemNewsBinding

class ImageNewsViewHolder(
    context: Context,
    private val binding: ItemExpandableBinding,
    onClickLister: (View, Any, Int) -> Unit,
    onFailLoadImage: (View, Any, Int) -> Unit,
) : NewsCoverHolder(
    context,
    ItemNewsBinding.bind(binding.root),
    onClickLister,
    onFailLoadImage
) {

    override fun bind(news: News, showLine: Boolean) {
        // Always passes false, whatever showLine is.
        super.bind(news, false)

        binding.root.setThrottledClickListener { view ->
            onClickLister.invoke(view, news, 2005)
        }

        binding.content.setOriginalText(SpannableString(news.content))
    }

}
