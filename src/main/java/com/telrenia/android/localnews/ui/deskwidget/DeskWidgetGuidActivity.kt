/*
 * Sets up a static guide screen for the desk widget: init sets the toolbar title, hides the
 * toolbar's right menu action and fills the first-step text, while createBinding inflates the
 * layout and checks that it holds every view the screen expects. Because init writes to
 * binding.tvFirstStep, the binding from createBinding must exist before init runs.
 */
package com.telrenia.android.localnews.ui.deskwidget

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import ui.base.ToolbarBaseActivity
import databinding.ActivityDeskWidgetGuidBinding

class DeskWidgetGuidActivity : ToolbarBaseActivity<ActivityDeskWidgetGuidBinding>() {

    companion object {}

    /**
     * The widget_guid_tip2 string is formatted with the app name as its argument, so the
     * first-step text names the app instead of holding a fixed label.
     */
    override fun init() {
        setToolbarTitle(getString(R.string.App_Widget_title))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.tvFirstStep.text = getString(R.string.widget_guid_tip2,getString(R.string.app_name))
    }

    /**
     * The layout is inflated without attaching it to parent; the twelve lookups below only prove
     * presence, and just the root and tvFirstStep are kept in the returned binding.
     */
    override fun createBinding(parent: ViewGroup?): ActivityDeskWidgetGuidBinding {
        val view = layoutInflater.inflate(R.layout.activity_desk_widget_guid, parent, false)
        // Every child view of the layout is required; the first missing one is reported by its id
        var id = R.id.cl_step1
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
            id = R.id.cl_step2
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                id = R.id.cl_step3
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                    id = R.id.cl_step4
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                        id = R.id.iv_step1
                        if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                            id = R.id.iv_step2
                            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                                id = R.id.iv_step3
                                if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                                    id = R.id.iv_step4
                                    if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                                        id = R.id.tv_first
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                            id = R.id.tv_fourth
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                id = R.id.tv_first_step
                                                val tvFirstStep = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                if (tvFirstStep != null) {
                                                    id = R.id.tv_second
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                        // The root is cast to ConstraintLayout, so a layout
                                                        // whose root has another type fails here with a
                                                        // ClassCastException instead of the missing-view
                                                        // error.
                                                        return ActivityDeskWidgetGuidBinding(view as ConstraintLayout, tvFirstStep)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the first one not found: if iv_step3 is
        // absent, id was set to it just before the failed lookup and the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Nothing happens after the view is bound; this screen attaches no listeners.
     */
    override fun afterViewBound() {
    }

}
