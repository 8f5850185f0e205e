/*
 * Shares an image URI to Facebook as a single-photo post through the SDK's share dialog.
 */
package app.share2

import android.net.Uri
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import share.ShareCallback
import share.ShareHelpers

class FacebookShareAction(private val activity: ShareAppActivity) : (Uri) -> Unit {

    override fun invoke(imageUri: Uri) {
        val shareDialog = ShareDialog(activity)
        // Each call creates a new dialog and registers it again, with results routed through
        // ShareHelpers.facebookHelper to ShareCallback.
        shareDialog.registerCallback(ShareHelpers.facebookHelper, ShareCallback())
        val photo = SharePhoto.Builder().setImageUrl(imageUri).build()
        val content = SharePhotoContent.Builder().addPhoto(photo).build()
        shareDialog.show(content)
    }
}
