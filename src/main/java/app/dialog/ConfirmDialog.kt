/*
 * Shows a two-button confirmation dialog. The constructor supplies the message, title and button
 * labels as string resource IDs, plus an optional callback for each button. createBinding inflates
 * the layout and wraps four text views in a FourTextBinding, failing if any of them is absent.
 * setupViews casts the binding back to fill those views and wire the clicks. Each button dismisses
 * the dialog before running its own callback.
 */
package app.dialog

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.main.BaseDialogFragment
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R
import ui.binding.FourTextBinding

class ConfirmDialog(
    private val messageResId: Int = 0,
    private val titleResId: Int = 0,
    private val okTextResId: Int = R.string.ok,
    private val cancelTextResId: Int = R.string.dialog_cancel,
    private val onConfirm: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
) : BaseDialogFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        val itemView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null, false)
        // id is reassigned before each lookup, so when a view is not found it still holds that
        // view's ID, which the exception below then names.
        var id = R.id.rv_comment
        val v1 = ViewBindings.findChildViewById<TextView>(itemView, id)
        if (v1 != null) {
            id = R.id.close_btn
            val v2 = ViewBindings.findChildViewById<TextView>(itemView, id)
            if (v2 != null) {
                id = R.id.tv_title
                val v3 = ViewBindings.findChildViewById<AppCompatTextView>(itemView, id)
                if (v3 != null) {
                    id = R.id.tv_comment_content
                    val v4 = ViewBindings.findChildViewById<AppCompatTextView>(itemView, id)
                    if (v4 != null) {
                        // The four views are passed in the order they were looked up, and
                        // setupViews relies on that order when it uses firstText through
                        // fourthText.
                        return FourTextBinding(itemView as ConstraintLayout, v1, v2, v3, v4)
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Recreated by the system (no-argument constructor), the dialog has lost its texts and
        // callbacks, so it closes.
        if (messageResId == 0) return dismissDialog()
        (binding as FourTextBinding?)?.apply {
            fourthText.setText(messageResId)
            thirdText.setText(titleResId)
            // Dismissing first means the callback runs while the dialog is already closing; a null
            // onConfirm simply closes it.
            firstText.setThrottledClickListener {
                dismiss()
                onConfirm?.invoke()
            }
            firstText.setText(okTextResId)
            secondText.setThrottledClickListener {
                dismiss()
                onCancel?.invoke()
            }
            secondText.setText(cancelTextResId)
        }
    }

    /**
     * Everything the dialog shows is fixed at construction, so there is nothing to observe.
     */
    override fun observeData() {
    }


}
