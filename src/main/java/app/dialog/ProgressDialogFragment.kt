/*
 * A bare dialog that inflates ToolbarBinding and adds no views or observers of its own;
 * isDialogShowing gives false when no dialog exists yet.
 */
package app.dialog

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import app.main.BaseDialogFragment
import barbinding.ToolbarBinding

class ProgressDialogFragment : BaseDialogFragment<ViewBinding>() {

    override fun createBinding() = ToolbarBinding.inflate(LayoutInflater.from(context))

    override fun setupViews() {

    }

    override fun observeData() {

    }

    fun isDialogShowing() = dialog?.isShowing ?: false
}
