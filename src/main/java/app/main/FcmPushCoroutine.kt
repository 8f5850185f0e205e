/*
 * Opens news detail for a news id that arrives by push, but only when the repository has that
 * news.
 */
package app.main

import newsdetail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.MainActivity

internal suspend fun MainActivity.FcmPushCoroutine(it: String) {
    // toLong throws NumberFormatException if the id string is not numeric.
    it.toLong().let {
        viewModel.repository.getNewsByNewsId(it)?.let { news ->
            canShowDialog = false
            NewsDetailNavigator.openDetail(
                activity = this,
                id = news.id,
                newsId = it,
                11,
                null,
                "FcmPush"
            )
        }
    }
}
