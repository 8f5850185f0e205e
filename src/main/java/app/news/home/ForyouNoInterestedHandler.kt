/*
 * Removes one news from the For You feed when the user marks it as not interesting. It builds a
 * new list without matching common items and submits it so the adapter diffs and animates the
 * removal.
 */
package app.news.home

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

class ForyouNoInterestedHandler(
    private val fragment: ForYouFragment,
    private val event: NoInterestedEvent
) {
    fun run() {
        // Rebuild the list without the news the user is not interested in
        val items: MutableList<NewsModel> = mutableListOf()
        fragment.forYouNewsAdapter?.currentList?.forEach { item ->
            when (item) {
                is NewsModel.CommonNewsItem -> {
                    // The && short-circuits, so the item is added only when its id differs;
                    // hot-comment items fall to the else branch and are always kept.
                    event.newsId != item.news.newsId && items.add(item)
                }

                else -> {
                    items.add(item)
                }
            }
        }
        fragment.forYouNewsAdapter?.submitList(items)


    }
}
