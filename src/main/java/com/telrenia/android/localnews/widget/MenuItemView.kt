/*
 * Builds one settings row: it inflates a toggle-item layout into this ConstraintLayout, keeps its
 * binding, and sets the title, icon, underline, subtitle and trailing control from XML attributes
 * during construction. Afterwards, callers adjust the same binding through setters that change
 * text or visibility, and through the exposed switch. The style attribute chooses between an arrow
 * and a switch. refreshDayNightSwitch syncs the switch from a value stored under DAY_NIGHT_MODE.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import ui.binding.ItemSettingsToggleBinding

class MenuItemView : ConstraintLayout {
    lateinit var binding: ItemSettingsToggleBinding
    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {
        // The layout is inflated with attachToRoot false and then added explicitly, so the binding
        // wraps the inflated child rather than this layout.
        val view = LayoutInflater.from(context).inflate(R.layout.item_settings_toggle, this, false)
        addView(view)
        binding = ItemSettingsToggleBinding.bind(view)

        context.obtainStyledAttributes(attr, R.styleable.MenuItemView).apply {
            try {
                val title = getString(R.styleable.MenuItemView_title)
                binding.title.text = title

                // When the icon attribute is missing the lookup yields 0, which leaves the
                // layout's own image in place.
                val res = getResourceId(R.styleable.MenuItemView_icon, 0)
                if (res != 0) {
                    binding.logo.setImageResource(res)
                }
                val isVisible = getBoolean(R.styleable.MenuItemView_visible, true)
                if (!isVisible) {
                    binding.line.visibility = View.GONE
                } else {
                    binding.line.visibility = View.VISIBLE
                }
                val showSubtitle = getBoolean(R.styleable.MenuItemView_show_subtitle, false)
                if (showSubtitle) {
                    binding.content.visibility = View.VISIBLE
                } else {
                    binding.content.visibility = View.GONE
                }
                // Style 0, the default, shows the arrow and hides the switch, and style 1 does the
                // reverse. Any other value matches neither branch and keeps the layout's initial
                // visibility.
                val style = getInt(R.styleable.MenuItemView_style, DEFAULT_STYLE)
                if (style == DEFAULT_STYLE) {
                    binding.arrow.visibility = View.VISIBLE
                    binding.switchBtn.visibility = View.GONE
                }
                // 1: switch style
                if (style == 1) {
                    binding.arrow.visibility = View.GONE
                    binding.switchBtn.visibility = View.VISIBLE
                }
            } finally {
                // The TypedArray is recycled even when a lookup throws, which is why this sits in
                // finally.
                recycle()
            }
        }
    }

    // Passing true hides the underline.
    fun setUnderLineVisible(isVisible: Boolean) {
        if (isVisible) binding.line.visibility = View.GONE else binding.line.visibility = View.VISIBLE
    }

    fun setRightText(text: String?) {
        // Null leaves the subtitle untouched, including its visibility. Any non-null text, even an
        // empty one, makes it visible.
        text?.let {
            binding.content.visibility = View.VISIBLE
            binding.content.text = text
        }
    }

    fun refreshDayNightSwitch() {
        // Any exception while reading is printed and treated as false, so the switch ends up
        // unchecked.
        val isNight = try {
            MMKV.defaultMMKV().b("DAY_NIGHT_MODE", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        binding.switchBtn.isChecked = isNight
    }

    /**
     * Exposes the switch so callers can attach listeners to it. It is only shown when the style
     * attribute is 1.
     */
    val switch: SwitchCompat
        get() = binding.switchBtn

    fun setBadgeVisible(visible: Boolean) {
        binding.wsLine.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {

        const val DEFAULT_STYLE = 0
    }
}
