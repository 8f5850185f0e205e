package app.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.main.BaseDialogFragment
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.NoInterestedCoroutine
import com.telrenia.android.localnews.widget.ReportFakeNewsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The "not interested" dialog of a news (LikeShareView.showDialog, from the list or the menu):
 * marks the news not interesting, reports it as fake (ReportFakeNewsCoroutine), or opens the report
 * input (CustomReportDialogFragment) for it.
 */
class NewsReportDialog : BaseDialogFragment<ViewBinding>() {
    var news: News? = null

    /** "list" or "menu": where the dialog was opened, passed on to the report input. */
    var from = ""

    /** The manager the report input is shown with. */
    var hostManager: FragmentManager? = null

    override fun createBinding(): ViewBinding {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_news_report, null, false)
        return ViewBinding { root }
    }

    override fun setupViews() {
    }

    override fun observeData() {
        val root = binding?.root ?: return
        root.findViewById<View>(R.id.tv_not_interested).setThrottledClickListener {
            news?.let { CoroutineScope(Dispatchers.IO).launch { NoInterestedCoroutine(it) } }
            dismissDialog()
        }
        root.findViewById<View>(R.id.tv_report_fake).setThrottledClickListener {
            news?.let { CoroutineScope(Dispatchers.IO).launch { ReportFakeNewsCoroutine(it) } }
            dismissDialog()
        }
        root.findViewById<View>(R.id.tv_report_others).setThrottledClickListener {
            val manager = hostManager
            val target = news
            if (manager != null && target != null) {
                CustomReportDialogFragment().apply {
                    targetId = target.newsId
                    fromSource = from
                }.showDialog(manager)
            }
            dismissDialog()
        }
    }
}
