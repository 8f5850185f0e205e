/*
 * Observes the stored news media rows and forwards each emitted list to mediaListData. load passes
 * the DAO flow to RecommendMediaCollector and suspends until that flow completes.
 */
package ui.home

import com.telrenia.android.localnews.model.NewsMedia
import kotlinx.coroutines.flow.FlowCollector

class RecommendMediaLoader(private val viewModel: NewsViewModel) {
    class RecommendMediaCollector<T>(private val viewModel: NewsViewModel): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Emissions must be List<NewsMedia>; erasure means only the List part is checked
            // here.
            val mediaList = value as List<NewsMedia>
            // postValue lets emissions arrive on any thread.
            viewModel.mediaListData.postValue(mediaList)
        }
    }

    suspend fun load() {
        viewModel.repository.db.newsMediaDao().observeAllNewsMedia().collect(
            RecommendMediaCollector(
                viewModel
            )
        )
    }
}
