/*
 * Builds a settings row by inflating the settings_item layout into itself, binding its children by
 * hand and then applying styled attributes for value, label, checked state, icon, background and
 * tint. Kotlin runs the init block before the secondary constructor's body, so binding is ready
 * when the attributes are applied. setChecked decides which of checkState and actionSwitch is
 * visible, and setOnActionListener sends taps from three views into one callback.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import ui.binding.SettingsItemBinding
import app.news.util.setThrottledClickListener
import app.news.view.CheckedChangeWrapper

class PermissionMenuItemView: ConstraintLayout {

    /**
     * The init block assigns this or throws, so no constructed instance is left with it unset.
     */
    lateinit var binding : SettingsItemBinding

    companion object {
        /**
         * Passed as the defStyleAttr argument to ConstraintLayout; 0 means no theme attribute
         * supplies default styles.
         */
        const val DEFAULT_FLAGS = 0
    }

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.settings_item, this, false)
        addView(root)
        // Look up every child of the layout; missingId holds the id of the first one not found
        var missingId = R.id.action_switch
        val bound = run {
            val actionSwitch = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run null
            missingId = R.id.barrier
            // The barrier is only checked for presence; it is not passed into the binding.
            ViewBindings.findChildViewById<Barrier>(root, missingId) ?: return@run null
            missingId = R.id.check_state
            val checkState = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run null
            missingId = R.id.label
            val label = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run null
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(root, missingId) ?: return@run null
            missingId = R.id.section
            val section = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run null
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(root, missingId) ?: return@run null
            missingId = R.id.value
            val value = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run null
            missingId = R.id.toggle
            val toggle = ViewBindings.findChildViewById<SwitchCompat>(root, missingId) ?: return@run null
            // The cast requires the settings_item layout to have a ConstraintLayout root; any
            // other root type throws ClassCastException.
            SettingsItemBinding(root as ConstraintLayout, actionSwitch, checkState, label, divider, section, icon, value, toggle)
        }
        // A null result means a lookup failed, and missingId still holds that id: if label is
        // absent, the message names R.id.label.
        binding = bound ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * The Boolean tells the callback which view was tapped: true only for actionSwitch, false for
     * checkState or the row root.
     */
    fun setOnActionListener(listener: (view: View, isRepeatEnabled: Boolean) -> Unit) {
        binding.actionSwitch.setThrottledClickListener {
            listener(it, true)
        }
        binding.checkState.setThrottledClickListener {
            listener(it , false)
        }
        binding.root.setThrottledClickListener {
            listener(it , false)
        }
    }

    /**
     * Checked hides actionSwitch with GONE so it takes no space, and uses colorPrimaryDark with
     * the top-rounded background; unchecked reverses the visibility and uses colorSubText with the
     * all-corners background.
     */
    fun setChecked(isChecked : Boolean){
        if (isChecked){
            binding.checkState.visibility = View.VISIBLE
            binding.actionSwitch.visibility = View.GONE
            binding.icon.setColorFilter(ContextCompat.getColor(context,
                R.color.colorPrimaryDark
            ))
            binding.section.setBackgroundResource(R.drawable.white_top_radius_bg)
        }else{
            binding.checkState.visibility = View.GONE
            binding.actionSwitch.visibility = View.VISIBLE
            binding.icon.setColorFilter(ContextCompat.getColor(context,
                R.color.colorSubText
            ))
            binding.section.setBackgroundResource(R.drawable.white_all_radius_bg)
        }
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener){
        binding.toggle.setOnCheckedChangeListener(CheckedChangeWrapper(listener))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_FLAGS) {
        context.obtainStyledAttributes(attrs, R.styleable.PermissionMenuItemView).let {
            try {
                val value = it.getString(4)
                binding.value.text = value

                val label = it.getString(0)
                binding.label.text = label

                val isChecked = it.getBoolean(5, false)
                setChecked(isChecked)


                val icon = it.getResourceId(1, 0)
                if (icon != 0) {
                    binding.icon.setImageResource(icon)
                }

                // Runs after setChecked, so a nonzero resource replaces the background setChecked
                // chose; 0 means the attribute is absent.
                val background = it.getResourceId(2, 0)
                if (background != 0) {
                    binding.section.setBackgroundResource(background)
                }

                // Read last, so this tint overrides the one setChecked applied; without the
                // attribute the icon is colorSubText in both states.
                val iconTint = it.getColor(3,
                    ContextCompat.getColor(context,
                        R.color.colorSubText
                    ))
                binding.icon.setColorFilter(iconTint)
            } finally {
                it.recycle()
            }
        }
    }
}
