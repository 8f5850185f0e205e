/*
 * Runs a feedback dialog whose title and content fields and four buttons move between three
 * layouts: a resting one with only the positive button, one showing the field container with edit
 * and copy buttons, and an input one with enabled fields and cancel, copy and submit buttons.
 * createBinding builds the binding by hand, and observeData wires each button and the container to
 * a handler. Each handler then rewrites visibility, labels and enabled flags on the binding. There
 * is no state field; handlers infer the current layout from the container's visibility, the
 * title's enabled flag and the submit button's visibility.
 */
package app.feedback.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.main.BaseDialogFragment
import com.telrenia.android.localnews.R
import ui.binding.DialogInputBinding

/**
 * The binding is typed as plain ViewBinding, so methods cast it to DialogInputBinding; when
 * binding is null the cast yields null and the apply blocks are skipped.
 */
class ContentDialogFragment : BaseDialogFragment<ViewBinding>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun createBinding(): ViewBinding {
        // With no parent, the inflated root itself is returned, and the return below casts it to
        // FrameLayout, so the layout's root must be one.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null, false)
        // Each required child is looked up in turn; a missing one is reported by its resource name
        var id = R.id.button_positive
        val positiveButton = ViewBindings.findChildViewById<Button>(view, id)
        if (positiveButton != null) {
            id = R.id.button_negative
            val negativeButton = ViewBindings.findChildViewById<Button>(view, id)
            if (negativeButton != null) {
                id = R.id.button_neutral
                val neutralButton = ViewBindings.findChildViewById<Button>(view, id)
                if (neutralButton != null) {
                    id = R.id.btn_ok
                    val extraButton = ViewBindings.findChildViewById<Button>(view, id)
                    if (extraButton != null) {
                        id = R.id.edit_title
                        val titleText = ViewBindings.findChildViewById<EditText>(view, id)
                        if (titleText != null) {
                            id = R.id.edit_content
                            val contentText = ViewBindings.findChildViewById<EditText>(view, id)
                            if (contentText != null) {
                                // The container holds the two fields, so hiding it leaves the
                                // buttons in view.
                                id = R.id.input_container
                                val container = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                if (container != null) {
                                    // This is reached only when all seven child lookups found a
                                    // view.
                                    return DialogInputBinding(
                                        view as FrameLayout, positiveButton, negativeButton, neutralButton,
                                        extraButton, titleText, contentText, container
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last lookup tried: if edit_title is absent, the four button lookups
        // passed, id equals R.id.edit_title, and the message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        val binding = binding as DialogInputBinding?
    }

    override fun observeData() {
        (binding as DialogInputBinding?)?.apply {
            // 确定按钮点击
            positiveButton.setOnClickListener {
                // Each handler receives the binding from apply's receiver, so it acts on the same
                // views the listeners were set on.
                positiveAction(this)
            }

            // 取消/编辑按钮点击
            negativeButton.setOnClickListener {
                negativeAction(this)
            }

            // 复制按钮点击
            neutralButton.setOnClickListener {
                neutralAction(this)
            }

            // 提交按钮点击
            extraButton.setOnClickListener {
                extraAction(this)
            }

            // 点击容器切换到输入模式
            container.setOnClickListener {
                // Tapping the container, which holds both fields, enters input mode from whichever
                // layout is showing.
                switchToInputMode()
            }
        }
    }

    /**
     * 切换到输入模式
     */
    private fun switchToInputMode() {
        (binding as DialogInputBinding?)?.apply {
            // 启用输入框
            titleText.isEnabled = true
            // Both fields must be enabled, because negativeAction treats an enabled title as the
            // sign of input mode.
            contentText.isEnabled = true

            // 更新按钮显示
            positiveButton.visibility = View.GONE
            // This button reads 取消 here and 编辑 in negativeAction's first branch, so its label is
            // set again on every switch.
            negativeButton.apply {
                visibility = View.VISIBLE
                text = "取消"
            }
            neutralButton.apply {
                visibility = View.VISIBLE
                text = "复制"
            }
            // The submit button is made visible only here, and neutralAction copies only while it
            // is visible.
            extraButton.apply {
                visibility = View.VISIBLE
                text = "提交"
            }

            // 获取输入框焦点并显示键盘
            titleText.requestFocus()
            titleText.selectAll()

            // 显示键盘
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.showSoftInput(titleText, InputMethodManager.SHOW_IMPLICIT)
        }
    }
    
    /**
     * 确定按钮点击
     */
    private fun positiveAction(binding: DialogInputBinding) {
        // 恢复初始状态
        binding.container.visibility = View.GONE
        // This returns to the resting layout by visibility alone; the fields' text, enabled flags
        // and the keyboard stay as they are.
        binding.positiveButton.visibility = View.VISIBLE
        binding.negativeButton.visibility = View.GONE
        binding.neutralButton.visibility = View.GONE
        binding.extraButton.visibility = View.GONE
    }
    
    /**
     * 取消/编辑按钮点击
     */
    private fun negativeAction(binding: DialogInputBinding) {
        // The branches are tested in order: a hidden container means the resting layout, an
        // enabled title means input mode, and anything else is the shown container with disabled
        // fields.
        if (binding.container.visibility == View.GONE) {
            // 初始状态：点击编辑，显示反馈
            binding.container.visibility = View.VISIBLE
            binding.positiveButton.visibility = View.GONE
            binding.negativeButton.apply {
                visibility = View.VISIBLE
                text = "编辑"
            }
            binding.neutralButton.apply {
                visibility = View.VISIBLE
                text = "复制"
            }
            // Submit stays hidden in this layout, so tapping copy here does nothing.
            binding.extraButton.visibility = View.GONE
        } else if (binding.titleText.isEnabled) {
            // 输入模式：点击取消，恢复初始状态

            // 禁用并清空输入框
            binding.titleText.apply {
                isEnabled = false
                // The text is cleared on cancel, so the next switch to input mode starts with
                // empty fields.
                setText("")
            }
            binding.contentText.apply {
                isEnabled = false
                setText("")
            }

            // 隐藏键盘
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.hideSoftInputFromWindow(binding.titleText.windowToken, 0)

            // 恢复初始状态
            binding.container.visibility = View.GONE
            binding.positiveButton.visibility = View.VISIBLE
            binding.negativeButton.visibility = View.GONE
            binding.neutralButton.visibility = View.GONE
            binding.extraButton.visibility = View.GONE
        } else {
            // 非输入模式：点击编辑，恢复输入模式
            switchToInputMode()
        }
    }
    
    /**
     * 复制按钮点击
     */
    private fun neutralAction(binding: DialogInputBinding) {
        // Only the title text is copied, under the clip label dialog_input_title; a missing or
        // non-ClipboardManager service skips the copy through as? and ?.
        if (binding.extraButton.visibility == View.VISIBLE) {
            val systemService = requireContext().getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as? ClipboardManager
            systemService?.setPrimaryClip(
                ClipData.newPlainText(
                    "dialog_input_title", binding.titleText.text.toString()
                )
            )
        }
    }

    private fun extraAction(binding: DialogInputBinding) {
        binding.titleText.apply {
            // The title is checked before the content, so with both empty only the title toast
            // shows and the title gets focus; each early return leaves the dialog in input mode.
            if (text.isNullOrEmpty()) {
                Toast.makeText(
                    requireContext(),
                    "请输入反馈标题",
                    Toast.LENGTH_SHORT
                ).show()
                requestFocus()
                return
            }
        }

        binding.contentText.apply {
            if (text.isNullOrEmpty()) {
                Toast.makeText(
                    requireContext(),
                    "请输入反馈内容",
                    Toast.LENGTH_SHORT
                ).show()
                requestFocus()
                return
            }
        }

        // 隐藏键盘
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(binding.titleText.windowToken, 0)

        // 恢复到初始状态
        binding.container.visibility = View.GONE
        // Only visibility is reset here; both fields keep their text and stay enabled.
        binding.positiveButton.visibility = View.VISIBLE
        binding.negativeButton.visibility = View.GONE
        binding.neutralButton.visibility = View.GONE
        binding.extraButton.visibility = View.GONE

        // 显示提交成功提示
        Toast.makeText(
            requireContext(),
            "反馈提交成功",
            Toast.LENGTH_SHORT
        ).show()
    }
}
