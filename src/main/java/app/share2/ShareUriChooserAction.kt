/*
 * Opens the system share chooser for a bare image URI, with no title or text attached. If starting
 * the chooser throws, it shows a failure toast.
 */
package app.share2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.news.util.showToast
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareUriChooserAction(private val activity: ShareAppActivity) : (Uri) -> Unit {

    override fun invoke(imageUri: Uri) {
        val context: Context = activity
        val shared = try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_to)))
            true
        } catch (e: Throwable) {
            // Any Throwable, such as having no activity able to handle the intent, becomes false
            // instead of crashing the activity.
            e.printStackTrace()
            false
        }
        if (!shared) {
            showToast(R.string.share_to_failed)
        }
    }
}
