/*
 * Row holding a horizontal RecyclerView of news. The constructor builds one spacing decoration and
 * one NewsAdapter wired to the click and image-failure callbacks. submitNews reuses both of them
 * each time it refills the list, and skips the work when handed the same list with no change.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.newsfeed2.NewsAdapter
import app.news.util.dpToPx
import app.news.view.SpacingItemDecoration
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import ui.binding.HorizontalListBinding

class NewsListViewHolder(
    val binding: HorizontalListBinding, onClickLister: (View, Any, Int) -> Unit,
    onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    var news: List<News>? = null
    val onClickListener: (View, Any, Int) -> Unit
    val onFailLoadImage: (View, Any, Int) -> Unit
    val itemDecoration: SpacingItemDecoration
    val adapter: NewsAdapter

    init {
        this.onClickListener = onClickLister
        this.onFailLoadImage = onFailLoadImage
        // 13 dp converted to pixels is used for both spacing arguments of the decoration.
        val itemVerticalPadding = 13.dpToPx()
        itemDecoration = SpacingItemDecoration(itemVerticalPadding.toInt(), itemVerticalPadding.toInt())
        adapter = NewsAdapter(onClickListener, this.onFailLoadImage)
    }

    fun submitNews(anyChange: Boolean, newsItems: List<News>?) {
        // Null input is ignored, and an equal list is redrawn only when anyChange is true.
        if (newsItems == null || news == newsItems && !anyChange) {
            return
        }
        news = newsItems
        binding.list.setTag("swipe_ignore_hot_detail_header_tag")
        // Removing before adding keeps repeated calls from stacking the decoration and doubling
        // the spacing.
        binding.list.removeItemDecoration(itemDecoration)
        binding.list.addItemDecoration(itemDecoration)

        binding.list.setLayoutManager(
            LinearLayoutManager(
                NewsApplication.getAppHelper().getContext(),
                LinearLayoutManager.HORIZONTAL, false
            )
        )
        binding.list.setAdapter(adapter)
        // The adapter's list is replaced in place and a full refresh is requested, so no item
        // diffing happens.
        adapter.newsList.clear()
        adapter.newsList.addAll(newsItems)
        adapter.notifyDataSetChanged()
    }
}
