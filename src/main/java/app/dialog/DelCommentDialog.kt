/*
 * A dialog that offers to delete one comment or reply. Tapping the top area closes it. Tapping the
 * footer opens a ConfirmDialog: confirm runs delComment, and cancel closes this dialog. The three
 * ids come from the constructor and default to 0.
 */
package app.dialog

import android.view.LayoutInflater
import app.main.BaseDialogFragment
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import ui.binding.TwoLayoutBinding

class DelCommentDialog(val newsId: Long = 0L, val commentId: Long = 0L,
    val replyId: Long = 0L) : BaseDialogFragment<TwoLayoutBinding>() {

    /**
     * This is the progress dialog that delComment shows and dismisses around the request. It is
     * created on first use.
     */
    val viewModel: ProgressDialogFragment by lazy { ProgressDialogFragment() }

    /**
     * The database is opened with the application context. delComment uses it to lower the stored
     * comment count after a successful delete.
     */
    val db = NewsDb.getInstance(NewsApplication.getContext())

    override fun createBinding(): TwoLayoutBinding =
        TwoLayoutBinding.inflate(LayoutInflater.from(context))

    override fun setupViews() {
        // Recreated by the system (no-argument constructor), the dialog has lost its comment, so
        // it closes.
        if (newsId == 0L) return dismissDialog()
    }

    override fun observeData() {
        binding?.let {
            it.topLayout.setThrottledClickListener { this@DelCommentDialog.dismissDialog() }
            it.footerLayout.setThrottledClickListener {
                // onConfirm is delComment bound to this dialog. onCancel dismisses this dialog,
                // not only the confirmation.
                ConfirmDialog(
                    titleResId = R.string.str_delete_comment,
                    messageResId = R.string.str_hint_delete_comment,
                    onConfirm = this::delComment,
                    onCancel = { dismissDialog() },
                ).showDialog(parentFragmentManager)
            }
        }

    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

    }
}
