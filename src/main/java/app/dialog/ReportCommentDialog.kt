/*
 * Shows a dialog that lets the reader report a comment for one of four numbered reasons, or hide
 * it. createBinding inflates the card layout and checks each required view, setupViews logs an
 * analytics event and builds the guideline text with its link, and observeData wires the buttons.
 * Report taps call report with a reason code in the activity's lifecycle scope. The hide tap runs
 * postHiddenEvent, which runs HideCommentJob inside a database transaction on the IO dispatcher
 * and then posts a HiddenCommentEvent with the news, comment and author ids.
 */
package app.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.analytics2.AnalyticsManager
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.main.BaseDialogFragment
import app.news.util.ColoredClickableSpan
import app.news.util.setThrottledClickListener
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.db.NewsDb
import androidx.room.withTransaction
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.MaterialCardTextBinding

/**
 * The ids default to 0 so the dialog can be built with no arguments; setupViews treats a newsId of
 * 0 as having no comment and closes.
 */
class ReportCommentDialog(
    val newsId: Long = 0L,
    val commentId: Long = 0L,
    val authorId: Long = 0L,
) : BaseDialogFragment<ViewBinding>() {
    /**
     * Built on first access only.
     */
    val progressFragment by lazy { ProgressDialogFragment() }
    /**
     * Taken when the dialog is constructed; postHiddenEvent opens its transaction on this
     * database.
     */
    val db = NewsDb.getInstance(NewsApplication.get())

    // Inflates the dialog layout and binds its views; a missing required view throws.
    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.material_card_text, null, false)
        // id always holds the view currently being looked up, so when a lookup fails it still
        // names that view for the exception below.
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<MaterialCardView>(view, id)
        if (actionClose != null) {
            id = R.id.tv_label
            val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (tvContent != null) {
                id = R.id.tv_hide
                val tvHide = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (tvHide != null) {
                    id = R.id.tv_integrity
                    val tvIntegrity = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvIntegrity != null) {
                        id = R.id.tv_safety
                        val tvSafety = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (tvSafety != null) {
                            id = R.id.tv_first
                            // tv_first and category_text must be present, but neither is kept in
                            // the binding.
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                id = R.id.tv_first_step
                                // This tv_first_step view is the countView that setupViews fills
                                // with the guideline text and its link.
                                val countView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (countView != null) {
                                    id = R.id.category_text
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                        id = R.id.tv_violence
                                        val tvViolence = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                        if (tvViolence != null) {
                                            // The arguments are positional, so their order must
                                            // match the binding's constructor; tvContent here is
                                            // the tv_label view.
                                            return MaterialCardTextBinding(
                                                view as ConstraintLayout, actionClose, tvContent, tvHide,
                                                tvIntegrity, tvSafety, countView, tvViolence
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_safety is absent, id is still R.id.tv_safety and the message names
        // that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * If the binding is null, no listeners are set.
     */
    override fun observeData() {
        (binding as MaterialCardTextBinding?)?.run {
            actionClose.setThrottledClickListener { dismissDialog() }
            // Reason codes: violence 1, safety 2, the label view 3, integrity 4.
            tvViolence.setThrottledClickListener { submitReason(1) }
            tvSafety.setThrottledClickListener { submitReason(2) }
            tvContent.setThrottledClickListener { submitReason(3) }
            tvIntegrity.setThrottledClickListener { submitReason(4) }
            tvHide.setThrottledClickListener {
                // The coroutine runs in the activity's scope rather than the dialog's.
                requireActivity().lifecycleScope.launch {
                    postHiddenEvent(this@ReportCommentDialog)
                    // The dialog closes only after the database write and the event post have
                    // finished.
                    this@ReportCommentDialog.dismissDialog()
                }
            }
        }
    }

    /**
     * Each tap launches its own coroutine, and the dialog stays open.
     */
    private fun submitReason(reasonType: Int) {
        requireActivity().lifecycleScope.launch {
            report(reasonType)
        }
    }

    override fun setupViews() {
        // Recreated by the system (no-argument constructor), the dialog has lost its comment, so
        // it closes.
        if (newsId == 0L) return dismissDialog()
        if (!TextUtils.isEmpty("Comment_Report")) {
            // Records that the dialog opened, under the raw event name "Comment_Report" with no
            // parameters.
            AnalyticsManager.instance.submitRawEvent("Comment_Report", null)
            NewsApplication.get()
            if (!TextUtils.isEmpty("Comment_Report")) {
                android.support.v4.media.a_2.c(NewsApplication, "Comment_Report", null)
            }
        }
        (binding as MaterialCardTextBinding?)?.run {
            val title = getString(R.string.App_Comment_Remove)
            val guide = getString(R.string.App_Comment_Guide)
            // The title is a format string whose placeholder takes the guide text; for example,
            // "Read our %s" with "guidelines" gives "Read our guidelines".
            val format = String.format(title, guide)
            val spanText = SpannableString(format)
            val clickableSpan = ColoredClickableSpan(ContextCompat.getColor(requireContext(), R.color.primary)) {
                AllCommunityGuidelinesActivity.start(requireActivity())
            }
            // indexOf finds the first occurrence of the guide text; in the example above,
            // startIndex is 9 and the span covers 9 up to 19, the ten characters of "guidelines".
            val startIndex = format.indexOf(guide)
            spanText.setSpan(
                clickableSpan,
                startIndex,
                guide.length + startIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod, taps on the ClickableSpan would not reach it, and the
            // guidelines link would not open.
            countView.movementMethod = LinkMovementMethod.getInstance()
            countView.text = spanText
        }
    }

    companion object {
        /**
         * The database work runs on the IO dispatcher inside a transaction; the event is posted
         * only after that work completes, back on the caller's dispatcher.
         */
        suspend fun postHiddenEvent(t: ReportCommentDialog) {
            withContext(Dispatchers.IO) { t.db.withTransaction { HideCommentJob(t).run() } }
            // The event is posted under its class name, and only if EventBusHolder returns a bus.
            val hiddenEvent = HiddenCommentEvent(t.newsId, t.commentId, t.authorId)
            (EventBusHolder.get() as EventBus?)?.post(HiddenCommentEvent::class.java.name, hiddenEvent)
        }
    }
}
