package callback

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.home.NoticeListActivity

/**
 * Result of the replies screen opened from a notice (kind 1, target NoticeListActivity).
 * RepliesListActivity reports which comment was open and whether its list ended up empty; when
 * it did, the notices of that comment are taken out of the list.
 */
class NewsNavigator(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as NoticeListActivity
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (!data.getBooleanExtra(RepliesListActivity.RESULT_KEY_IS_EMPTY, false)) {
            return
        }
        val commentId = data.getLongExtra(RepliesListActivity.RESULT_KEY_COMMENT_ID, 0L)
        val adapter = activity.adapter ?: return
        val items = adapter.items.toMutableList()
        val removed = items.removeAll { it is NoticeModel.NoticeItem && it.notice.commentId == commentId }
        if (removed) {
            adapter.setItems(items)
            activity.updateEmptyView()
        }
    }
}
