/*
 * Bumps the view model's hot page counter, waits for pageSizeLimit, then reloads category news
 * with this retry count.
 */
package ui.home

import kotlinx.coroutines.delay

class ForYouNewsRetryJob(
    private val viewModel: NewsViewModel,
    private val retryCount: Int
) {
    suspend fun execute() {
        viewModel.hotPageCount++
        val delayTime = viewModel.pageSizeLimit
        delay(delayTime)
        viewModel.loadCategoryNews(retryCount)
    }
}
