/*
 * Base dialog fragment built on a ViewBinding. By default it is frameless with LoadingDialogTheme
 * and closes on back or an outside touch. onCreateView creates the binding and calls
 * setupListeners, and onViewCreated then runs setupViews and observeData. Showing goes through a
 * remove-then-add transaction that swallows state errors.
 */
package app.main

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {

    var binding: T? = null

    /**
     * When set, it is dismissed together with this dialog in onDismiss.
     */
    var loadingDialog: app.dialog.LoadingDialog? = null

    abstract fun createBinding(): T

    abstract fun setupViews()

    abstract fun observeData()

    open fun setupListeners() {
        // Optional: override in subclass if needed
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A style set here applies to the dialog that onCreateDialog builds later. setDialogTheme
        // works the same way and only takes effect if it is called before then.
        setStyle(
            STYLE_NO_FRAME,
            com.telrenia.android.localnews.R.style.LoadingDialogTheme
        )
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        // Runs as soon as the binding exists, before setupViews and observeData.
        setupListeners()
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        loadingDialog?.dismiss()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeData()
    }

    /** The dialog's theme, kept frameless like the default one */
    fun setDialogTheme(theme: Int) {
        setStyle(STYLE_NO_FRAME, theme)
    }

    /** Whether back and a touch outside close the dialog */
    fun setDismissible(dismissible: Boolean) {
        isCancelable = dismissible
        // dialog is null before onCreateDialog, and in that case only isCancelable changes.
        dialog?.setCanceledOnTouchOutside(dismissible)
    }

    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /** Dismisses without failing when the dialog is not (or no longer) attached. */
    fun dismissSafely() {
        try {
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    open fun showDialog(manager: FragmentManager) {
        // The tag is the class's toString, such as "class app.x.MyDialog", so all dialogs of one
        // class share a tag.
        this.show(manager, this.javaClass.toString())
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            // Removes this fragment if it is already added, then adds it under the tag. Any
            // IllegalStateException is swallowed, so show can fail without notice.
            ft.remove(this).commitNowAllowingStateLoss()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (_: IllegalStateException) {
        }
    }
}
