/*
 * A loading dialog with no content setup whose window gets a transparent status bar, and which can
 * report whether it is showing.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import app.main.BaseDialogFragment
import ui.binding.LoadingBinding

class LoadingDialog : BaseDialogFragment<LoadingBinding>() {

    override fun createBinding(): LoadingBinding {
        return LoadingBinding.inflate(LayoutInflater.from(context))
    }
    override fun setupViews() {
    }

    override fun observeData() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.
            statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Returns false when no Dialog instance exists.
     */
    fun isDialogShowing() = dialog?.isShowing ?: false
}
