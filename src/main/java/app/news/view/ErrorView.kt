/*
 * Full-size error overlay built from the content_wrapper layout, whose action and header rows must
 * both exist. showRetry fills the action row with the error icon and the network error text. It
 * also makes a tap on that row call the given action through DialogOrFinishClickListener. attachTo
 * adds the view to a parent and draws it above its siblings.
 */
package app.news.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.functions.ResultFunction
import app.location.DialogOrFinishClickListener
import com.telrenia.android.localnews.R
import ui.binding.ContentWrapperBinding
import ui.binding.ItemActionBinding
import ui.binding.ItemHeaderBinding

class ErrorView : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context,
    ) : super(context, null, DEFAULT_VALUE) {
        val view = LayoutInflater.from(context).inflate(R.layout.content_wrapper, this, false)
        this.addView(view)
        // missingId starts at action_view and is switched to header_view only after the action row
        // is found, so the thrown message names whichever lookup failed first.
        var missingId = R.id.action_view
        val actionView = ViewBindings.findChildViewById<View>(view, R.id.action_view)
        if (actionView != null) {
            val contentBinding = ItemActionBinding.bind(actionView)
            val headerView = ViewBindings.findChildViewById<View>(view, R.id.header_view)
            if (headerView != null) {
                // The header is bound only as a check; its binding is not kept.
                ItemHeaderBinding.bind(headerView)
                this.binding = ContentWrapperBinding(view as ConstraintLayout, contentBinding)
                return
            }
            missingId = R.id.header_view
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
     * May be called more than once; each call replaces the row's click listener, so only the
     * latest action runs.
     */
    fun showRetry(
        action: ResultFunction<Unit>
    ) {
        binding.contentBinding.actionIcon.setImageResource(
            R.drawable.nn_news_ic_error
        )
        binding.contentBinding.labelText.text = context.getString(
            R.string.nn_news_network_error_tip
        )
        binding.contentBinding.root.setOnClickListener(
            DialogOrFinishClickListener(
                action,
                1
            )
        )
    }

    lateinit var binding: ContentWrapperBinding

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
