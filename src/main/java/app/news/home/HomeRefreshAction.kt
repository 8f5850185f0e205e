package app.news.home

import app.news.util.isRepeatedClick

class HomeRefreshAction(private val homeFragment: LocalFragment) : () -> Unit {
    override fun invoke() {
        // Repeated clicks are dropped so a single tap triggers one refresh.
        if (!isRepeatedClick()) {
            homeFragment.viewModel.refresh(1)
        }
    }
}
