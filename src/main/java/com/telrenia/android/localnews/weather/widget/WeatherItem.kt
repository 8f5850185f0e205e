/*
 * Builds a labelled value row (label, icon, value, unit, optional divider) from the
 * item_weather_reflect layout and this view's styled attributes. An info icon opens an explanatory
 * popup. The constructor inflates the layout, binds its children by hand into ItemLayoutBinding,
 * then fills them from the attributes and keeps one of them for the popup. bindValues and
 * setIndexValue update the shown value and attach the info-icon click handler, so the popup works
 * only after one of them has run; showPopup builds a fresh PopupWindow on each click.
 */
package com.telrenia.android.localnews.weather.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import itembinding.ItemLayoutBinding

class WeatherItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ItemLayoutBinding
    /**
     * Popup body text, read from styled attribute index 4. The unit parameter of bindValues does
     * not change it.
     */
    private var unit = ""

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_weather_reflect, this, false)
        addView(view)
        // Each required child view must exist, otherwise the first missing one is reported
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.desc)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.desc))
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, com.telrenia.android.localnews.R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(com.telrenia.android.localnews.R.id.icon))
        val lineView = ViewBindings.findChildViewById<View>(view, R.id.divider_line)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.divider_line))
        val valueView = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.name))
        val infoView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_info)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_info))
        val unitView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_unit_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_unit_text))
        binding = ItemLayoutBinding(
            view as ConstraintLayout,
            textView,
            iconView,
            lineView,
            valueView,
            infoView,
            unitView
        )
        // Attribute indexes map as follows: 0 label, 1 divider shown (default true), 2 icon
        // (default ic_weather_icon), 3 value, 4 popup text, 5 unit. Missing strings become empty.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.WeatherItem, 0, 0)
        val drawable =
            typeArray.getResourceId(
                2,
                R.drawable.ic_weather_icon
            )
        val value = typeArray.getString(3) ?: ""
        val unitText = typeArray.getString(5) ?: ""
        val text = typeArray.getString(0) ?: ""
        val lin = typeArray.getBoolean(1, true)
        unit = typeArray.getString(4) ?: ""

        binding.icon.setImageResource(drawable)
        binding.value.text = value
        binding.tvUnit.text = unitText
        binding.text.text = text
        binding.line.visibility = if (lin) VISIBLE else GONE
        // The TypedArray is recycled only after all reads, since values cannot be read from it
        // once it is recycled.
        typeArray.recycle()
    }

    fun bindValues(index: String, unit: String) {
        binding.value.text = index
        binding.tvUnit.text = unit


        // Each call replaces any earlier listener, so repeated binding never stacks handlers.
        binding.ivInfo.setOnClickListener { showPopup(context, it) }
    }

    fun setIndexValue(index: String) {
        binding.value.text = index
        binding.ivInfo.setOnClickListener { showPopup(context, it) }
    }

    @SuppressLint("InflateParams")
    fun showPopup(context: Context, view: View?) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_text_layout, null)
        // The popup title repeats the row's label, and its body shows the stored popup text.
        popupView?.findViewById<TextView>(R.id.title)?.text = binding.text.text
        popupView?.findViewById<TextView>(R.id.tv_index_text)?.text = unit
        // The popup spans the full width and wraps its content height.
        val popWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        popWindow.isClippingEnabled = false
        // Touches outside the popup, or a tap on the popup itself, dismiss it.
        popWindow.isOutsideTouchable = true

        popupView?.setOnClickListener { popWindow.dismiss() }
        // The -100px vertical offset moves the popup up so that it overlaps the anchor instead of
        // sitting just below it.
        popWindow.showAsDropDown(view, 0, -100)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
