/*
 * Shows a fixed one-button notice built from three string resources. A throttled tap on the
 * confirm text dismisses the dialog and then runs the optional onConfirm callback.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.annotation.StringRes
import app.main.BaseDialogFragment
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R
import ui.binding.ThreeTextBinding

class ConfirmTextDialog : BaseDialogFragment<ThreeTextBinding>() {

    @StringRes
    val titleRes: Int = R.string.comment_failed_title

    @StringRes
    val messageRes: Int = R.string.comment_failed_message

    @StringRes
    val confirmTextRes: Int = R.string.got_it

    var onConfirm: (() -> Unit)? = null

    override fun createBinding(): ThreeTextBinding {
        return ThreeTextBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        binding?.let {
            // The title goes into secondText, the message into firstText and the button label into
            // thirdText.
            it.secondText.setText(titleRes)
            it.firstText.setText(messageRes)
            it.thirdText.setText(confirmTextRes)

            it.thirdText.setThrottledClickListener {
                dismiss()
                this.onConfirm?.invoke()
            }
        }

    }

    override fun observeData() {


    }
}
