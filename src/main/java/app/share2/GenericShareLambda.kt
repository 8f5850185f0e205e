/*
 * Callback that takes an image Uri and closes the loading dialog. It then builds an ACTION_SEND
 * with a localized message and the image stream, limits the intent to the first resolved activity
 * whose package name contains a fixed string, and opens a chooser. A network toast appears unless
 * such a match was launched.
 */
package app.share2

import android.content.Intent
import android.net.Uri
import app.functions.UnaryFunction
import app.news.util.showToast
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

class GenericShareLambda(
    private val activity: ShareAppActivity,
    private val news: News
) : Lambda<Unit>(1), UnaryFunction<Uri, Unit> {

    override fun invoke(uri: Uri) {
        if (activity.loadingDialog.isDialogShowing()) {
            activity.loadingDialog.dismissDialog()
        }
        activity.apply {
            var success = false
            val title = news.title
            val url = buildShareUrl()
            try {
                // run yields whether the firstOrNull chain produced a non-null let result; after
                // startActivity that result is Unit, so any matching package counts as success.
                success = run {
                    val type = "image/*"
                    val brand = getString(R.string.brand_name)
                    val content = "${getString(R.string.try_to_read, brand, title)}\n$url"
                    Intent(Intent.ACTION_SEND).let { intent: Intent ->
                        intent.type = type
                        intent.putExtra(Intent.EXTRA_TEXT, content)
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        val packageManager = packageManager
                        packageManager.queryIntentActivities(intent, 0)
                            .firstOrNull { info -> info.activityInfo.packageName.contains("com.instagram.android") }
                            ?.let { info ->
                                intent.setPackage(info.activityInfo.packageName)
                                startActivity(Intent.createChooser(intent, getString(R.string.share)))
                            } != null
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (!success) {
                showToast(R.string.network_bad)
            }
        }
    }

}
