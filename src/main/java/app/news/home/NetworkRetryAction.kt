/*
 * Retry callback for the For You feed that clears the load-more flag and reloads page 1, unless it
 * is repeated within a short window.
 */
package app.news.home

import app.news.util.isRepeatWithin101ms

class NetworkRetryAction(private val fragment: ForYouFragment) : () -> Unit {
    override fun invoke() {
        if (isRepeatWithin101ms().not()) {
            fragment.forYouNewsAdapter?.isLoadingMore = false
            fragment.viewModel.loadNews(1)
        }
    }
}
