package app.share2

import android.net.Uri
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import share.ShareCallback
import share.ShareHelpers

class FacebookShareAction(private val activity: ShareAppActivity) : (Uri) -> Unit {

    /**
     * Wraps the image URI in a photo, then in content, and shows it through the dialog with a
     * share callback.
     */
    override fun invoke(imageUri: Uri) {
        val shareDialog = x5.d_2(activity, x5.d_2.i)
        shareDialog.c(ShareHelpers.facebookHelper, ShareCallback())
        val photoBuilder = w5.i_2.a_2()
        photoBuilder.c = imageUri
        val photo = w5.i_2(photoBuilder)

        val contentBuilder = w5.j_2.a_2()
        contentBuilder.a(photo)
        val content = w5.j_2(contentBuilder)
        shareDialog.e(content, com.facebook.internal.l_2.e)
    }
}
