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

/**
 * Guide screen for the desk widgets. It shows text only and handles no clicks.
 */
class DeskWidgetGuidActivity : ToolbarBaseActivity<ActivityDeskWidgetGuidBinding>() {

    companion object {}

    override fun init() {
        setToolbarTitle(getString(R.string.App_Widget_title))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // The app name fills the format argument of widget_guid_tip2. If that string has no
        // placeholder, the extra argument is ignored and the name does not appear.
        binding.tvFirstStep.text = getString(R.string.widget_guid_tip2,getString(R.string.app_name))
    }

    /**
     * Twelve children are looked up, but only the root and tvFirstStep are kept. The other lookups
     * only make a wrong layout fail at once instead of later.
     */
    override fun createBinding(parent: ViewGroup?): ActivityDeskWidgetGuidBinding {
        val view = layoutInflater.inflate(2131558434, parent, false)
        // Every child view of the layout is required; the first missing one is reported by its id
        var id = 2131362127
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
            id = 2131362128
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                id = 2131362129
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                    id = 2131362130
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                        id = 2131362479
                        if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                            id = 2131362480
                            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                                id = 2131362481
                                if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                                    id = 2131362482
                                    if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                                        id = 2131363605
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                            id = 2131363606
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                id = 2131363607
                                                // This view is kept because init() rewrites its
                                                // text.
                                                val tvFirstStep = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                if (tvFirstStep != null) {
                                                    id = 2131363608
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                        // The cast assumes the layout root is a
                                                        // ConstraintLayout. Any other root type throws
                                                        // ClassCastException here.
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
        // id still holds the last id looked up, which is the one that came back null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Left empty because no view on this screen is clickable.
     */
    override fun afterViewBound() {
    }

}
