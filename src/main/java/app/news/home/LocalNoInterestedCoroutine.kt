/*
 * Drops a story marked not interested from the local feed. It rebuilds the list without common
 * items whose newsId matches, keeps every other item kind, and submits the new list to the
 * adapter.
 */
package app.news.home

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

internal suspend fun LocalFragment.localNoInterestedCoroutine(event: NoInterestedEvent) {
    val arrayList = arrayListOf<NewsModel>()
    adapter?.currentList?.forEach { newsModel ->
        if (newsModel is NewsModel.CommonNewsItem) {
            if (event.newsId != newsModel.news.newsId) {
                arrayList.add(newsModel)
            }
        } else {
            arrayList.add(newsModel)
        }
    }
    adapter?.submitList(arrayList)
}
