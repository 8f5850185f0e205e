/*
 * Counts one pending retry, waits pageSizeLimit milliseconds, then reloads that category's list at
 * index.
 */
package ui.home

import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.delay

suspend fun retryPreferenceNewsCoroutine(viewModel: NewsViewModel, category: NewsCategory, index: Int) {
    viewModel.pendingIndex++
    delay(viewModel.pageSizeLimit)
    viewModel.loadCategoryNewsList(category, index)
}
