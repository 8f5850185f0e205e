package app.dialog

import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.main.BaseDialogFragment
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.Notice

/**
 * The "more" menu of one notice in NoticeListActivity: switch its notifications on or off, or
 * delete it. Either choice closes the dialog before its action runs.
 */
class NoticeOptionsDialog(
    private val notice: Notice? = null,
    private val onToggleNotify: (Notice) -> Unit = {},
    private val onDelete: (Notice) -> Unit = {}
) : BaseDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_notice_options, null, false)
        return ViewBinding { view }
    }

    override fun setupViews() {
        // Recreated by the system (no-argument constructor), the dialog has lost its notice, so it
        // closes.
        val notice = notice ?: return dismissDialog()
        val root = binding?.root ?: return
        val notifyAction = root.findViewById<TextView>(R.id.action_notify)
        notifyAction.setText(if (notice.isOpenNotify()) R.string.notice_notify_off else R.string.notice_notify_on)
        notifyAction.setThrottledClickListener {
            dismissDialog()
            onToggleNotify(notice)
        }
        root.findViewById<TextView>(R.id.action_delete).setThrottledClickListener {
            dismissDialog()
            onDelete(notice)
        }
    }

    override fun observeData() {
    }
}
