/*
 * Callback that takes an image Uri and closes the activity's loading dialog if it is shown. It
 * then tries to open a story-sharing activity with that image and the app id from resources, and
 * shows a network toast when no activity resolves.
 */
package app.share2

import android.content.Intent
import android.net.Uri
import app.functions.UnaryFunction
import app.news.util.showToast
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

class FacebookShareLambda(
    private val activity: ShareAppActivity
) : Lambda<Unit>(1), UnaryFunction<Uri, Unit> {

    override fun invoke(uri: Uri) {
        if (activity.loadingDialog.isDialogShowing()) {
            activity.loadingDialog.dismissDialog()
        }
        var success = false
        val appId = activity.getString(R.string.facebook_app_id)
        val intent = Intent("com.facebook.stories.ADD_TO_STORY")
        intent.setDataAndType(uri, "image/jpeg")
        // Assigning flags replaces any existing flags, so the receiver gets only temporary read
        // access to the Uri.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", appId)
        if (activity.packageManager.resolveActivity(intent, 0) != null) {
            activity.startActivityForResult(intent, 0)
            success = true
        }
        if (!success) {
            showToast(R.string.network_bad)
        }
    }

}
