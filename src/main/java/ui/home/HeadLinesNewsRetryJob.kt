/*
 * Advances the view model's top page counter, pauses for pageSizeLimit, then calls
 * loadHeadLinesNews again with the stored retry count.
 */
package ui.home

import kotlinx.coroutines.delay

class HeadLinesNewsRetryJob(
    private val viewModel: NewsViewModel,
    private val retryCount: Int
) {
    suspend fun execute() {
        viewModel.topPageCount++
        val delayTime = viewModel.pageSizeLimit
        delay(delayTime)
        viewModel.loadHeadLinesNews(retryCount)
    }
}
