/*
 * Takes a ForyouFirstPageNewsEvent, appends every item to the view model's recommendWithCover, and
 * then lets the hot word popup's news decide the next step.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import app.news.util.LocalNewsHelper
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.ui.MainActivity
import java.util.Objects
import kotlinx.coroutines.launch

class ForyouNewsEventHandler(private val activity: MainActivity) : (ForyouFirstPageNewsEvent) -> Unit {

    override fun invoke(event: ForyouFirstPageNewsEvent) {
        event.list.size
        activity.apply { viewModel.recommendWithCover.addAll(event.list) }
        activity.binding.apply {
            activity.apply {
                hotWordPopup?.news?.apply {
                    // If the popup's newsId is in the new list, ForyouNewsEventCoroutine runs in
                    // the lifecycle scope. Otherwise nonLocalNewsOpened is set, the popup is
                    // marked uninitialized and the local news cache is refreshed. With no popup or
                    // no news, nothing more happens.
                    if (event.list.contains(newsId)) {
                        lifecycleScope.launch {
                            ForyouNewsEventCoroutine(event)
                        }
                    } else {
                        MainActivity.nonLocalNewsOpened = true
                        hotWordPopup?.isInitialized = false
                        Objects.toString(LocalNewsHelper.cache)
                        LocalNewsHelper.refresh()
                    }
                }
            }
        }
    }
}
