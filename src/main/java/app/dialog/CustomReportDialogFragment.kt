/*
 * Collects a free-text report in a dialog that keeps the keyboard up, then submits it in the
 * background when confirmed. createBinding checks five views but passes only three of them to
 * InputFormBinding. setupViews focuses the input, shows the keyboard and keeps the confirm view
 * disabled while the text is empty. onCreateDialog, setupListeners and onDestroyView share the
 * inset handling: on API 30 and later the window stops fitting system windows and the root is
 * padded by the keyboard height, while older versions use adjust-resize. observeData wires cancel
 * and confirm, and both log an analytics event tagged with fromSource.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.main.BaseDialogFragment
import app.news.util.Analytics
import app.news.util.setThrottledClickListener
import app.news.util.showToast
import com.telrenia.android.localnews.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.binding.InputFormBinding

class CustomReportDialogFragment : BaseDialogFragment<ViewBinding>() {

    /**
     * The text watcher below only shows a toast at this length; this class sets no filter that
     * cuts input off.
     */
    private val maxLength = 500

    /**
     * Sent as the "From" value of both click analytics events.
     */
    var fromSource: String = ""
    var targetId = 0L
    val logTag = "CustomReportDialogFragment"


    override fun createBinding(): ViewBinding {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.dialog_input_form, null, false)
        // id is updated before each lookup so the exception below names the first missing view.
        var id = R.id.contentLayout
        val v1 = ViewBindings.findChildViewById<TextView>(itemView, id)
        if (v1 != null) {
            id = R.id.iconEnd
            val v2 = ViewBindings.findChildViewById<TextView>(itemView, id)
            if (v2 != null) {
                id = R.id.content
                val v3 = ViewBindings.findChildViewById<EditText>(itemView, id)
                if (v3 != null) {
                    id = R.id.layout
                    // layout and title are only checked for presence; neither is passed to the
                    // binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(itemView, id) != null) {
                        id = R.id.title
                        if (ViewBindings.findChildViewById<TextView>(itemView, id) != null) {
                            return InputFormBinding(
                                itemView as ConstraintLayout,
                                v1,
                                v2,
                                v3,
                            )
                        }
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    companion object {
        const val initialFlag = 0

        // Pads the root view by the keyboard height so the input stays visible
        @RequiresApi(30)
        val InsetsListener = android.view.View.OnApplyWindowInsetsListener {
                v, insets ->
            v.setPadding(
                0, 0, 0,
                insets.getInsets(WindowInsets.Type.ime()).bottom)
            insets
        }
    }

    override fun setupViews() {
        val binding = binding as InputFormBinding? ?: return
        // A failure to focus or show the keyboard is only logged, so the watcher below is still
        // attached.
        try {
            // Confirm starts disabled because the input is empty; afterTextChanged enables it
            // again.
            binding.title.isEnabled = false
            binding.input.requestFocus()
            val imm =
                binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.input, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Warn when an edit would hit the length limit
                if ((start + count == maxLength) and (start + after == maxLength)) {
                    showToast(getString(R.string.App_Report_Input_Limit));
                }
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                // TextUtils.isEmpty checks only the length, so text made only of spaces still
                // enables confirm.
                binding.title.isEnabled = !TextUtils.isEmpty(binding.input.text.toString())
            }
        })
        // After 100 ms the input is cleared, which runs afterTextChanged and leaves confirm
        // disabled. The job is tied to lifecycleScope, so it is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            delay(100L)
            binding.input.setText("")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the decor fitting that onCreateDialog turned off on API 30 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.setDecorFitsSystemWindows(true)
        }
    }

    override fun setupListeners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (binding as InputFormBinding?)?.root?.setOnApplyWindowInsetsListener(InsetsListener);
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(BackKeyIgnoreListener.INSTANCE)
        dialog.window?.apply {
            // From API 30 the window draws behind the keyboard and InsetsListener supplies the
            // padding. Older versions use SOFT_INPUT_ADJUST_RESIZE, which shrinks the window
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                setDecorFitsSystemWindows(false)
            } else {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
        return dialog
    }

    override fun observeData() {
        val binding = binding as InputFormBinding? ?: return

        binding.subTitle.setThrottledClickListener {
            Analytics.logEvent(
                "Sum_NoneInterested_OthersInputDialog_Cancel_Click",
                "From",
                fromSource
            )

            dismiss()
        }
        binding.title.setThrottledClickListener {
            Analytics.logEvent(
                "Sum_NoneInterested_OthersInputDialog_Confirm_Click",
                "From",
                fromSource
            )


            // This scope is not tied to the fragment, so the submission keeps running after
            // dismiss() below tears down the view.
            CoroutineScope(Dispatchers.IO)
                .launch { ReportSubmitCoroutine(binding) }
            dismiss()
        }
    }

}
