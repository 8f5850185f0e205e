/*
 * Full-size tip row built from the row layout, with five required children; four of them plus the
 * root go into a RowBinding. showTip fills the row with a string resource and an icon, hides the
 * subtitle, and makes a throttled tap run the given action. setTipTxt changes the subtitle text.
 * attachTo adds the view to a parent and draws it above its siblings.
 */
package app.news.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.functions.ResultFunction
import app.functions.UnaryFunction
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R
import ui.binding.RowBinding

class TipView : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context,
    ) : super(context, null, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.row, this, false)
        this.addView(view)
        // Each lookup updates missingId first, so a failure names the child that was absent;
        // empty_image is checked but not kept.
        var missingId = R.id.action_tip
        val actionTip = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.action_tip)
        if (actionTip != null) {
            missingId = R.id.label_text
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.label_text)
            if (title != null) {
                missingId = R.id.empty_stub
                val emptyContent = ViewBindings.findChildViewById<TextView>(view, R.id.empty_stub)
                if (emptyContent != null) {
                    missingId = R.id.empty_image
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.empty_image) != null) {
                        missingId = R.id.action_icon
                        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.action_icon)
                        if (icon != null) {
                            this.binding = RowBinding(view as LinearLayout, actionTip, emptyContent, title, icon)
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Index 0 plus bringToFront leaves the view last in the parent's child order, so it is drawn
     * on top; a null parent means nothing is added.
     */
    fun attachTo(view: ViewGroup?) {
        view?.addView(
            this,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        this.bringToFront()
    }

    /**
     * tip must be a string resource and icon a drawable resource id. Each call replaces the click
     * listener, so only the latest action runs.
     */
    fun showTip(
        @StringRes tip: Int,
        icon: Int,
        action: ResultFunction<Unit>
    ) {
        binding.container.visibility = View.VISIBLE
        binding.subtitle.visibility = View.GONE
        binding.icon.setImageResource(icon)
        binding.title.text = context.getString(tip)
        binding.container.setThrottledClickListener(
            TipClickListener(action)
        )
    }

    lateinit var binding: RowBinding

    /**
     * Changes only the text and leaves the subtitle's visibility as it is.
     */
    fun setTipTxt(@StringRes res: Int) {
        binding.subtitle.setText(res)
    }

    /**
     * Adapts a no-argument action to the click form that setThrottledClickListener takes; the
     * clicked view is ignored.
     */
    private class TipClickListener(
        private val action: ResultFunction<Unit>
    ) : UnaryFunction<View, Unit> {
        override fun invoke(view: View) {
            action.invoke()
        }
    }
}
