/*
 * Passes text submitted in the recommendation bar on to the fragment's shared view model, which
 * records it.
 */
package app.search

import app.news.view.StringListener

class RecommendMediaCallback(private val fragment: SearchMediasFragment) : StringListener {
    override fun onTextSubmitted(recommendMedia: String) {
        fragment.viewModel.submitRecommend(recommendMedia)
    }
}
