package app.main

import app.news.util.Tracker
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.ui.MainActivity
import java.util.Objects

internal suspend fun MainActivity.ForyouNewsEventCoroutine(it: ForyouFirstPageNewsEvent) {
    // the last news that is not in the first page
    val filtered = viewModel.repository.db.newsDao().getFirstPageForyouNews()
        .lastOrNull { n -> !it.list.contains(n.newsId) }
    // When every stored news is on the first page, nothing is shown and no flag changes.
    if (filtered != null) {
        hotWordPopup?.showNews(filtered, "Home", null)
        hotWordPopup?.isInitialized = false
        Objects.toString(Tracker.state)
        Tracker.trigger()
        MainActivity.nonLocalNewsOpened = true
    }
}
