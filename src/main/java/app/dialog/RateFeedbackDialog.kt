/*
 * Shows a feedback prompt with a close action and a send action. The send action opens an email
 * composer prefilled with the feedback address, a subject, and a body that carries the app
 * version, OS release and device. createBinding verifies eight views in the layout and passes four
 * of them to TwoViewsBinding. observeData casts the binding back to wire both actions, and
 * setupViews is left empty.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.main.BaseDialogFragment
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R
import ui.binding.TwoViewsBinding

class RateFeedbackDialog : BaseDialogFragment<ViewBinding>() {


    /**
     * Click listeners are wired here, not in setupViews. With no binding, nothing is wired.
     */
    override fun observeData() {
        val binding2 = binding as TwoViewsBinding? ?: return
        val nativeTextView = binding2.actionClose
        val iconEnd = binding2.actionSend

        nativeTextView.setThrottledClickListener {
            dismiss()
        }

        iconEnd.setThrottledClickListener {
            // The context is read at click time, when the fragment is attached.
            val context = requireContext()
            val email = context.getString(R.string.setting_feedback_email)
            val subject = context.getString(R.string.App_Email_Subject)

            // feedback_desc receives three format arguments in this order: the version name, the
            // Android release, and brand and model joined by an underscore. For example, brand
            // "acme" and model "A1" give "acme_A1".
            val body = context.getString(
                R.string.feedback_desc,
                context.packageManager.getPackageInfo(context.packageName, 0).versionName,
                Build.VERSION.RELEASE,
                Build.BRAND + "_" + Build.MODEL
            )
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO with a bare mailto: URI resolves only to email handlers. The
                // recipient goes in EXTRA_EMAIL as an array rather than in the URI.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, body)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // When no activity handles the intent, nothing is started, which avoids
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }


            // The dialog closes whether or not an email app was found.
            dismiss()
        }

    }

    override fun setupViews() {

    }

    override fun createBinding(): ViewBinding {
        val itemView = LayoutInflater.from(context).inflate(R.layout.dialog_seeed_rate, null, false)
        // id tracks the current lookup so the exception below names the first missing view.
        var id = R.id.cancel_btn
        if (ViewBindings.findChildViewById<TextView>(itemView, id) != null) {
            id = R.id.content_layout
            val v2 = ViewBindings.findChildViewById<LinearLayout>(itemView, id)
            if (v2 != null) {
                id = R.id.link_open
                val v3 = ViewBindings.findChildViewById<TextView>(itemView, id)
                if (v3 != null) {
                    id = R.id.image
                    val v4 = ViewBindings.findChildViewById<View>(itemView, id)
                    if (v4 != null) {
                        id = R.id.tv_content
                        if (ViewBindings.findChildViewById<TextView>(itemView, id) != null) {
                            id = R.id.title_text
                            if (ViewBindings.findChildViewById<TextView>(itemView, id) != null) {
                                id = R.id.logo_page
                                if (ViewBindings.findChildViewById<ConstraintLayout>(itemView, id) != null) {
                                    id = R.id.video_list
                                    val v8 = ViewBindings.findChildViewById<View>(itemView, id)
                                    if (v8 != null) {
                                        return TwoViewsBinding(itemView as ConstraintLayout, v2, v3, v4, v8)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
