/*
 * DiffUtil callback for the NewsModel rows of the news feed. areItemsTheSame matches items only
 * within the same subtype, by news id, group id, ad id or weather info, and treats any two hint
 * notices as the same row. areContentsTheSame decides whether a matched row must be rebound, and
 * getChangePayload turns a difference into the marker "changeItem".
 */
package app.newsfeed2

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.NewsModel

class NewsDiffCallback : DiffUtil.ItemCallback<NewsModel>() {
    override fun areItemsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
        if (oldItem is NewsModel.CommonNewsItem &&
            newItem is NewsModel.CommonNewsItem
        ) {
            return newItem.news.newsId == oldItem.news.newsId
        } else if (oldItem is NewsModel.HotCommentNewsItem && newItem is NewsModel.HotCommentNewsItem) {
            return newItem.news.newsId == oldItem.news.newsId
        } else if (oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem) {
            // Weather headers are matched by their whole weatherInfo, so new weather info gives a
            // remove and an insert rather than an in-place change.
            return oldItem.weatherInfo == newItem.weatherInfo
        } else if (oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem) {
            return oldItem.groupId == newItem.groupId
        } else if (oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem) {
            return oldItem.news.newsId == newItem.news.newsId
        } else if (oldItem is NewsModel.AdItem && newItem is NewsModel.AdItem) {
            return oldItem.id == newItem.id
        } else if (oldItem is NewsModel.HintNoticeItem && newItem is NewsModel.HintNoticeItem) {
            return true
        }
        return false
    }

    /**
     * Recomputes the content check itself; differing contents yield "changeItem" and equal
     * contents yield null.
     */
    override fun getChangePayload(oldItem: NewsModel, newItem: NewsModel): Any? {
        val isContentSame =
            areContentsTheSame(oldItem, newItem)
        return if (!isContentSame) {
            "changeItem"
        } else null
    }

    override fun areContentsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
        return if (oldItem is NewsModel.CommonNewsItem &&
            newItem is NewsModel.CommonNewsItem
        ) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is NewsModel.HotCommentNewsItem && newItem is NewsModel.HotCommentNewsItem) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem) {
            oldItem.weatherInfo == newItem.weatherInfo
        } else if (oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem) {
            // Expand rows compare only desc and ad rows only id, so an ad whose id is unchanged is
            // never rebound through this callback.
            oldItem.desc == newItem.desc
        } else if (oldItem is NewsModel.AdItem && newItem is NewsModel.AdItem) {
            oldItem.id == newItem.id
        } else if (oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem) {
            newItem.news.getContentSame(oldItem.news)
        } else oldItem is NewsModel.HintNoticeItem && newItem is NewsModel.HintNoticeItem

    }
}
