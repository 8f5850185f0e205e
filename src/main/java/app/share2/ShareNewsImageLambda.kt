/*
 * Callback that takes an image Uri and shares the current news item's title, share link and image
 * through ShareHelper. It does nothing while no news is loaded and shows a network toast when
 * sharing reports false.
 */
package app.share2

import android.net.Uri
import app.functions.UnaryFunction
import app.news.util.showToast
import app.share.ShareHelper
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

class ShareNewsImageLambda(
    private val activity: ShareAppActivity
) : Lambda<Unit>(1), UnaryFunction<Uri, Unit> {

    override fun invoke(uri: Uri) = when (val news = activity.viewModel.newsLiveData.value) {
        null -> Unit
        else -> when {
            ShareHelper.INSTANCE.shareToTwitter(
                activity,
                news.title,
                activity.buildShareUrl(),
                uri
            ) -> Unit
            else -> showToast(R.string.network_bad)
        }
    }

}
