/*
 * Search input bar built from the input_row layout. The constructor checks eight children, keeps
 * five of them plus the root in an InputRowBinding, and wires them up. SearchTextWatcher keeps the
 * close icon and the submit text in step with whether the input is empty. The submit text gets
 * GuideClickListener and the input container gets GuideActionClickListener. attachWithListener
 * adds the bar to a parent and stores the StringListener, and setDefaultInput pre-fills the query,
 * which runs the watcher.
 */
package app.news.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.feedback.ui.GuideActionClickListener
import app.feedback.ui.GuideClickListener
import com.telrenia.android.localnews.R
import ui.binding.InputRowBinding

class SearchBar : ConstraintLayout {
    /**
     * Set by attachWithListener, which also accepts null.
     */
    var listener: StringListener? = null

    @JvmOverloads
    constructor(
        context: Context,
    ) : super(context, null, DEFAULT_VALUE) {
        val view = LayoutInflater.from(context).inflate(R.layout.input_row, this, false)
        this.addView(view)
        // missingId tracks the child being looked up, so the thrown message names the first absent
        // one; edit_layout, tv_cancel and tv_hint are checked but not kept.
        var missingId = R.id.action_submit
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.action_submit)
        if (titleView != null) {
            missingId = R.id.edit_layout
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.edit_layout) != null) {
                missingId = R.id.input_view
                val inputView = ViewBindings.findChildViewById<EditText>(view, R.id.input_view)
                if (inputView != null) {
                    missingId = R.id.ic_close
                    val icClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_close)
                    if (icClose != null) {
                        missingId = R.id.input_container
                        val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.input_container)
                        if (container != null) {
                            missingId = R.id.tv_cancel
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel) != null) {
                                missingId = R.id.tv_hint
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_hint) != null) {
                                    missingId = R.id.view_divider_line
                                    val dividerView = ViewBindings.findChildViewById<View>(view, R.id.view_divider_line)
                                    if (dividerView != null) {
                                        this.binding = InputRowBinding(
                                            view as ConstraintLayout,
                                            titleView,
                                            inputView,
                                            icClose,
                                            container,
                                            dividerView
                                        )
                                        // Registered before any text is set, so the close icon and
                                        // the submit text keep their layout state until the first
                                        // edit.
                                        inputView.addTextChangedListener(
                                            SearchTextWatcher(
                                                this
                                            )
                                        )
                                        // Both click listeners are given this bar itself rather
                                        // than a view from the layout.
                                        binding.titleView.setOnClickListener(
                                            GuideClickListener(
                                                this,
                                                2
                                            )
                                        )
                                        binding.container.setOnClickListener(
                                            GuideActionClickListener(
                                                this,
                                                3
                                            )
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Added at index 0 with match-parent size, then raised to the end of the parent's child order
     * so it draws over its siblings. The listener is stored even when view is null.
     */
    fun attachWithListener(view: ViewGroup?, listener: StringListener?) {
        view?.addView(
            this,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        this.listener = listener
        this.bringToFront()
    }

    /**
     * setText goes through the watcher added in the constructor. A non-empty key shows the close
     * icon and enables submit; an empty one hides the icon and disables submit.
     */
    fun setDefaultInput(searchKey: String) {
        binding.inputView.setText(searchKey)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Assigned in the constructor before any listener is added; the constructor throws instead if
     * a child is missing.
     */
    lateinit var binding: InputRowBinding
}
