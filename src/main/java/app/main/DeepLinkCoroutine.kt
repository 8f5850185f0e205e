/*
 * Handles a LoadDeepLink event. A loaded event that has news feeds it into one DeepLinkNewsPop,
 * which is created on first use and then reused through deepLinkDialog. An event that is not
 * loaded only marks the existing dialog as visible to the user.
 */
package app.main

import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.home.NewsDeepLinkHotWordLoader
import androidx.lifecycle.viewModelScope
import app.newscomment.DeepLinkNewsPop

internal fun MainActivity.DeepLinkCoroutine(it: LoadDeepLink) {
    if (it.loaded) {
        var isShowAlready = false
        it.news?.let { news ->
            if (deepLinkDialog == null) {
                deepLinkDialog = DeepLinkNewsPop(this)
            } else {
                isShowAlready = true
            }
            deepLinkDialog?.setData(news) { isVisible: Boolean ->
                if (isVisible) {
                    hotWordPopup?.isVisibleToUser = true
                } else {
                    // When the pop reports that it is hidden, the hot-word loader runs on the IO
                    // dispatcher in the view model's scope.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        NewsDeepLinkHotWordLoader(viewModel).load()
                    }
                }
            }
        }
    } else {
        deepLinkDialog?.isVisibleToUser = true
    }
}
