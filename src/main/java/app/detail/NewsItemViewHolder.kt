/*
 * Shows a News item in an expandable detail row. The parent holder binds it on the same root view,
 * and this class then adds a root click and the content text.
 */
package app.detail

import android.content.Context
import android.text.SpannableString
import android.view.View
import app.adapter.NewsItemHolder2
import app.functions.TernaryFunction
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.model.News
import ui.binding.ExpandableDetailBinding
import ui.binding.NewsCommentBinding

/**
 * The parent receives a NewsCommentBinding built over this binding's root, so both bindings refer
 * to the same views.
 */
class NewsItemViewHolder(
    private val context: Context, private val binding: ExpandableDetailBinding,
    onClickLister: TernaryFunction<in View?, in Any?, in Int, Unit>,
    private val onFailLoadImage: TernaryFunction<in View?, in Any?, in Int, Unit>
) : NewsItemHolder2(
    context, NewsCommentBinding.bind(binding.root),
    onClickLister, onFailLoadImage
) {

    /**
     * The parent's bind runs first. After that, a root click reports the view, this news and 2005.
     */
    override fun bind(news: News) {
        super.bind(news)
        binding.root.setThrottledClickListener {
            onClickLister.invoke(it, news, 2005)
        }
        // The plain text view is hidden, and the content shows through binding.text.
        binding.item.visibility = View.GONE
        binding.text.setOriginalText(SpannableString(news.content))
    }
}
