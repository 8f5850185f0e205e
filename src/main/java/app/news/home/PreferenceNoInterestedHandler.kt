/*
 * Drops a news from the preference feed when the user marks it as not interesting. It copies every
 * item except matching common items into a new list and submits it, letting the adapter compute
 * the removal.
 */
package app.news.home

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

class PreferenceNoInterestedHandler(
    private val fragment: PreferenceFragment,
    private val event: NoInterestedEvent
) {
    fun run() {
        // Rebuild the list without the news the user is not interested in
        val items: MutableList<NewsModel> = mutableListOf()
        fragment.adapter?.currentList?.forEach { item ->
            when (item) {
                is NewsModel.CommonNewsItem -> {
                    // Adds the item only when ids differ, because && skips the add on a match.
                    event.newsId != item.news.newsId && items.add(item)
                }

                else -> {
                    items.add(item)
                }
            }
        }
        fragment.adapter?.submitList(items)


    }

}
