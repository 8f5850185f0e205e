/*
 * Shows a NewsCommentPop at the bottom of the activity's content view and passes activity results
 * to the most recently created popup. The launcher is registered while the helper is being
 * constructed, so the helper must be built before the activity reaches STARTED, as AndroidX
 * requires.
 */
package app.reply

import android.content.Intent
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.news.util.Analytics
import app.newscomment.NewsCommentPop

class CommentPopupHelper(
    val activity: FragmentActivity,
    val from: Int,
) {
    /**
     * Replaced on each showPopup call, so results go only to the newest popup; while it is null,
     * results are dropped.
     */
    var popup: NewsCommentPop? = null

    val resultLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultCallback {
            popup?.onActivityResult(it)
        }
    )

    fun showPopup(
        newsId: Long,
        parentId: Long = -1L,
        replyContent: String = "",
        replyName: String = "",
        newsStartTime: Long = 0L,
        maxLength: Long = 200L
    ) {
        // The event is logged before the popup is built, so it counts even when building or
        // showing fails.
        Analytics.logEvent("Comment_Click", "From", from.toString())
        try {
            popup = NewsCommentPop(
                activity,
                resultLauncher,
                newsId,
                parentId,
                replyContent,
                replyName,
                newsStartTime,
                maxLength,
            )
            // A destroyed or finishing activity has no usable window, so the popup is still built
            // and stored but not shown.
            if (!activity.isDestroyed && !activity.isFinishing) {
                popup?.showAtLocation(
                    activity.findViewById<android.view.View>(android.R.id.content),
                    Gravity.BOTTOM,
                    0,
                    0
                )
            }
        }catch (e :WindowManager.BadTokenException){
            // A BadTokenException from showing the popup is printed and swallowed, and the next
            // catch does the same for any other Throwable.
            e.printStackTrace()
        }catch (t :Throwable){
            t.printStackTrace()
        }
    }
}
