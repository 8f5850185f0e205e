/*
 * Shares the current news title, link and image to Telegram through ShareHelper, and shows a
 * failure toast when that helper returns false. If no news is loaded, it does nothing.
 */
package app.share2

import android.net.Uri
import app.news.util.showToast
import app.share.ShareHelper
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareNewsUriAction(private val activity: ShareAppActivity) : (Uri) -> Unit {

    override fun invoke(imageUri: Uri) {
        activity.viewModel.newsLiveData.value?.also { news ->
            if (!ShareHelper.INSTANCE.shareToTelegram(
                    activity,
                    news.title,
                    activity.buildShareUrl(),
                    imageUri
                )
            ) {
                showToast(R.string.share_to_failed)
            }
        }
    }
}
