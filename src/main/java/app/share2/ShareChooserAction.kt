/*
 * Shares the current news item's image, title and link directly to Messenger through an
 * ACTION_SEND intent. When no matching app is found, it shows a failure toast. Nothing happens if
 * the view model holds no news.
 */
package app.share2

import android.content.Intent
import android.net.Uri
import app.news.util.showToast
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareChooserAction(private val activity: ShareAppActivity) : (Uri) -> Unit {

    override fun invoke(imageUri: Uri) {
        activity.viewModel.newsLiveData.value?.also { news ->
            val title = news.title
            val url = activity.buildShareUrl()
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_TITLE, title)
            // The text is share_text formatted with the app name and the title, followed by the
            // share URL on its own line.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                activity.getString(R.string.share_text, activity.getString(R.string.App_Name_Real), title) + "\n" + url
            )
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            // Lets the receiving app read the image URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // 查找 Messenger 应用
            val messengerInfo = activity.packageManager.queryIntentActivities(intent, 0)
                .firstOrNull { it.activityInfo.packageName.startsWith("com.facebook.orca") }
            // queryIntentActivities matches this same intent, so only apps that accept image sends
            // are considered. Setting the package then limits the chooser to that one app.
            if (messengerInfo != null) {
                intent.setPackage(messengerInfo.activityInfo.packageName)
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)))
            } else {
                showToast(R.string.share_to_failed)
            }
        }
    }
}
