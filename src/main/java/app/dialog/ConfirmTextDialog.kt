package app.dialog

import android.view.LayoutInflater
import androidx.annotation.StringRes
import app.main.BaseDialogFragment
import app.news.util.setThrottledClickListener
import ui.binding.ThreeTextBinding

class ConfirmTextDialog : BaseDialogFragment<ThreeTextBinding>() {

    @StringRes
    val titleRes: Int = 2131886137

    @StringRes
    val messageRes: Int = 2131886138

    @StringRes
    val confirmTextRes: Int = 2131886182

    var onConfirm: (() -> Unit)? = null

    override fun createBinding(): ThreeTextBinding {
        return ThreeTextBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        binding?.let {
            it.secondText.setText(titleRes)
            it.firstText.setText(messageRes)
            it.thirdText.setText(confirmTextRes)

            // Clicks are wired here, not in observeData. A tap dismisses first and then runs
            // onConfirm if one is set.
            it.thirdText.setThrottledClickListener {
                dismiss()
                this.onConfirm?.invoke()
            }
        }

    }

    override fun observeData() {


    }
}
