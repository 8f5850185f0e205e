/*
 * A dialog with no view setup that dismisses itself when either its title or subtitle text is
 * tapped.
 */
package app.dialog

import android.view.LayoutInflater
import app.main.BaseDialogFragment
import ui.binding.FrameTextBinding

class LottieTextDialog : BaseDialogFragment<FrameTextBinding>() {

    companion object {
        const val initialValue: Int = 0
    }

    override fun createBinding(): FrameTextBinding {
        return FrameTextBinding.inflate(LayoutInflater.from(context))
    }
    override fun setupViews() {
    }

    override fun observeData() {
        // Each listener is skipped if binding is null.
        binding?.subtitleText?.setOnClickListener {
            dismiss()
        }
        binding?.titleText?.setOnClickListener {
            dismiss()
        }
    }
}
