/*
 * Shows a non-cancelable two-button dialog whose title and button labels come from fields set
 * before showing. setupViews applies the text, and observeData wires each button to dismiss the
 * dialog and then forward the click.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import app.main.BaseDialogFragment
import ui.binding.ConfirmDialogBinding

class ChoiceDialog : BaseDialogFragment<ConfirmDialogBinding>() {

    companion object {
        const val initialValue: Int = 0
    }

    // btn 1
    var leadingText: String? = null
    // btn 2
    var middleText: String? = null
    // title
    var trailingText: String = "null"
    /**
     * Run by the second button, not the first, after the dialog is dismissed.
     */
    var primaryClickListener : View.OnClickListener? = null
    /**
     * Run by the first button after dismissal.
     */
    var secondaryClickListener : View.OnClickListener? = null

    override fun createBinding(): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(LayoutInflater.from(context))
    }
    override fun setupViews() {

        binding?.let { binding->
            binding.titleText.text = trailingText
            // A null label leaves the layout's own button text in place.
            this.middleText?.let {
                binding.secondButton.text = it
            }
            this.leadingText?.let {
                binding.firstButton.text = it
            }
        }
        // Back presses and outside touches cannot close it, so only the two buttons dismiss it.
        isCancelable = false

    }

    override fun observeData() {
        binding?.let { binding->
            binding.secondButton.setOnClickListener {
                dismiss()
                primaryClickListener?.onClick(it)
            }
            binding.firstButton.setOnClickListener {
                dismiss()
                secondaryClickListener?.onClick(it)
            }
        }
    }
}
