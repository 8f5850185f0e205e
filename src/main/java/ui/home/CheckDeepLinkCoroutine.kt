/*
 * Posts the news item matching a deep-link id to the view model.
 */
package ui.home

suspend fun checkDeepLinkCoroutine(viewModel: NewsViewModel, newsId: Long) {
    viewModel.deepLinkNews.postValue(viewModel.repository.getNewsByNewsId(newsId))
}
