/*
 * Waits for the first layout of a view, then posts a ShareImageTask that renders
 * activity.shareImageViewBinding into the share image.
 */
package app.share2

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import java.io.File
import android.net.Uri

class ShareLayoutListener(
    val activity: ShareAppActivity,
    val news: News,
    val onGetContentUri: (File, Uri) -> Unit,
    val sizeCallback: Pair<Int, Int>
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means only the first layout change starts a task.
        v.removeOnLayoutChangeListener(this)
        val binding = activity.shareImageViewBinding

        // Posting lets the current layout pass finish before the card is filled and captured.
        v.post(
            ShareImageTask(
                binding,
                news,
                activity,
                v,
                onGetContentUri,
                sizeCallback
            )
        )
    }
}
