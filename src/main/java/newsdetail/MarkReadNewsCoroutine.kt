/*
 * Marks a news item as read in the repository. It then starts loading popup recommendations for it
 * on the IO dispatcher without waiting, and stores the current time as its read time.
 */
package newsdetail

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Mark the content as read
 */
suspend fun markReadNews(viewModel: NewsDetailViewModel, news: News) {
    // update data
    viewModel.repository.markNewsRead(news.newsId)
    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.getPopupRecommendNews(news) }
    viewModel.repository.updateNewsReadTime(news.newsId, System.currentTimeMillis())
}
