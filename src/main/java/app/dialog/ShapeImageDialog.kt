/*
 * A dialog that only inflates its layout and adds no text, listeners or behavior of its own.
 */
package app.dialog

import android.view.LayoutInflater
import app.main.BaseDialogFragment
import ui.binding.ConstraintRootBinding

class ShapeImageDialog : BaseDialogFragment<ConstraintRootBinding>() {

    override fun createBinding(): ConstraintRootBinding {
        return ConstraintRootBinding.inflate(LayoutInflater.from(context))
    }
    override fun setupViews() {
    }

    override fun observeData() {
    }
}
