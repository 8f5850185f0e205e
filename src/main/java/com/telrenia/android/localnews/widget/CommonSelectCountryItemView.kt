/*
 * Compound view that shows one country as a flag image and a name, read first from XML attributes
 * and replaceable later through setCountry. It inflates its item layout as a child and builds the
 * binding from its two views, failing at construction if either is missing.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import databinding.CountryItemBinding

class CommonSelectCountryItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private var flagResId: Int = 0
    private var countryName: String = ""

    private var binding: CountryItemBinding? = null

    init {
        // Index 1 is read as the flag resource and index 0 as the name; absent values give 0 and
        // an empty string.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSelectCountryItemView)
        flagResId = typedArray.getResourceId(1, 0)
        countryName = typedArray.getString(0) ?: ""
        typedArray.recycle()

        // Inflated with attachToRoot false and then added, so the item layout sits as a single
        // child inside this ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.country_item, this, false)
        addView(view)

        // iv_flag is checked before tv_name, so when both are missing the error names iv_flag.
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_flag)?.let { imageView ->
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)?.let { textView ->
                binding = CountryItemBinding(view as ConstraintLayout, imageView, textView)
                imageView.setImageResource(flagResId)
                textView.text = countryName
            } ?: run {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.tv_name)
                    )
                )
            }
        } ?: run {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.iv_flag)
                )
            )
        }
    }

    /**
     * Stores the new values and updates the views; because init either sets binding or throws,
     * binding is non-null once the view exists.
     */
    fun setCountry(flagResId: Int, countryName: String) {
        this.flagResId = flagResId
        this.countryName = countryName
        binding?.run {
            imageView.setImageResource(flagResId)
            textView.text = countryName
        }
    }
}
