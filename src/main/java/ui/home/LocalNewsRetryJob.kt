/*
 * Increments the view model's page index, suspends for pageSizeLimit, then retries followMediaData
 * with the given retry count.
 */
package ui.home

import kotlinx.coroutines.delay

class LocalNewsRetryJob(
    private val viewModel: NewsViewModel,
    private val retryCount: Int
) {
    suspend fun execute() {
        viewModel.pageIndex++
        val delayTime = viewModel.pageSizeLimit
        delay(delayTime)
        viewModel.followMediaData(retryCount)
    }
}
