/*
 * Asks the view model to load local news with argument 1, unless isRapidRepeat flags the call as a
 * rapid repeat.
 */
package app.news.home

import app.news.util.isRapidRepeat

class HomeRefreshAction(private val homeFragment: LocalFragment) : () -> Unit {
    override fun invoke() {
        if (!isRapidRepeat()) {
            homeFragment.viewModel.loadLocalNews(1)
        }
    }
}
