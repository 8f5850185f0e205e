/*
 * Records in the repository whether the given news item was shown.
 */
package ui.home

suspend fun updateNewsShownCoroutine(viewModel: NewsViewModel, newsId: Long, isShown: Int) {
    viewModel.repository.updateNewsShown(newsId, isShown)
}
