/*
 * Fills a recommended item's media icon and name: the lookup runs in the caller's coroutine
 * context, and only view updates switch to the main thread.
 */
package app.detail

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import newsdetail.NewsDetailNavigator

suspend fun bindRecommend(news: News, holder: RecommendNewsViewHolder) {
    val media = NewsDetailNavigator.repository.getMediaInfo(news.mediaId)
    withContext(Dispatchers.Main) {
        // Nothing is drawn when no media info comes back.
        if (media == null || holder.context == null) {
            return@withContext
        }

        holder.imageLoader.load(media.iconUrl).placeholder(R.drawable.ic_zhanweitu).into(holder.binding.thumbnail)
        holder.binding.duration.text = media.mediaName
    }
}
