/*
 * Shows news search results through a ListAdapter, with NewsDiffCallback deciding which items
 * changed. Each row is an ItemVideoBinding wrapped in a NewsTimeHolder, which receives the two
 * click callbacks. Only NewsModel.SearchNewsItem entries are bound. A full bind fills in the
 * title, media name, publish text, media icon and content-type views, while a bind with payloads
 * refreshes only the publish part. When a row is recycled, ImageLoader.clear is called for its
 * avatar and cover views.
 */
package app.newsfeed2

import app.adapter.NewsReadClickListener
import app.adapter.NewsTimeHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import ui.binding.ItemVideoBinding
import app.startup.ImageLoader
import app.news.util.bindContentTypeVisibility

class SearchNewsAdapter(
    private val context: Context,
    private val onItemClick: (View, Any, Int) -> Unit,
    private val onItemAction: (View, Any, Int) -> Unit
) : ListAdapter<NewsModel, NewsTimeHolder>(NewsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            NewsTimeHolder {
        val binding = ItemVideoBinding.inflate(
            LayoutInflater.from(parent.context), parent)
        return NewsTimeHolder(context, binding, onItemClick, onItemAction)
    }

    override fun onViewRecycled(holder: NewsTimeHolder) {
        super.onViewRecycled(holder)
        // Any exception from the app helper or the loader is printed and swallowed, so recycling
        // goes on.
        try {
            val application = NewsApplication.appHelper.application
            ImageLoader.with(application).clear(holder.binding.avatar)
            val application2 = NewsApplication.appHelper.application
            ImageLoader.with(application2).clear(holder.binding.cover)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: NewsTimeHolder, position: Int) {
        val newsModel = getItem(position)
        // Items that are null or not SearchNewsItem are skipped, so the row keeps whatever a
        // recycled view last showed.
        if (newsModel != null) {
            if (newsModel is NewsModel.SearchNewsItem) {
                val newsCardItem = newsModel.news
                holder.binding.title.text = newsCardItem.title
                holder.binding.duration.text = newsCardItem.mediaName
                holder.binding.subtitle.text = newsCardItem.getPublish(holder.context)
                holder.bindPublish(newsCardItem)
                // The thumbnail shows the media icon, with ic_default_icon as the placeholder.
                val imageLoadRequest =
                    holder.imageLoader.load(newsCardItem.mediaIconUrl)
                val drawable = R.drawable.ic_default_icon
                imageLoadRequest.placeholder(drawable)
                    .into(holder.binding.thumbnail)
                val binding = holder.binding
                val onFailLoadImage = holder.onFailLoadImage
                bindContentTypeVisibility(newsCardItem, binding, onFailLoadImage)
                // The click listener is set again on each bind, so it wraps this row's news item
                // and holder.
                holder.binding.root.setOnClickListener(
                    NewsReadClickListener(newsCardItem, holder)
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: NewsTimeHolder,
        position: Int, payloads: MutableList<Any>
    ) {
        // With no payloads, this falls back to the full bind. With any payload, whatever its
        // content, only bindPublish runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val newsModel = getItem(position)
            if (newsModel != null) {
                if (newsModel is NewsModel.SearchNewsItem) {
                    holder.bindPublish(newsModel.news)
                }
            }
        }
    }
}
