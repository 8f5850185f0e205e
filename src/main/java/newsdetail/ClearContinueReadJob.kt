/*
 * Clears the continue-reading state of one news item by passing it and its source to the view
 * model's repository.
 */
package newsdetail

import com.telrenia.android.localnews.model.News

/**
 * 清除继续阅读状态
 */
class ClearContinueReadJob(
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val from: String?
) {
    suspend fun clearContinueRead() {
        viewModel.repository.clearContinueReadNews(news, from)
    }
}
