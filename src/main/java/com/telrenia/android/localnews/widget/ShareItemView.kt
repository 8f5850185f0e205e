/*
 * Builds the same attribute-driven icon-and-label row as the card variant, but it inflates
 * item_image_text with a ConstraintLayout root and binds only the image and the text. Values read
 * in the constructor are applied once, and later changes to label or iconResId are not pushed to
 * the views.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import ui.binding.ItemImageTextBinding

class ShareItemView: ConstraintLayout {

    var label: String = ""

    var iconResId: Int = 0

    lateinit var binding : ItemImageTextBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        context.obtainStyledAttributes(attrs, R.styleable.ShareItemView).let {
            iconResId = it.getResourceId(1, 0)
            label = it.getString(0) ?: ""
            var mdIconTint = it.getColor(2, 0)
            it.recycle()
            val root = LayoutInflater.from(context).inflate(R.layout.item_image_text, this, false)
            addView(root)
            // Look up every child of the layout; missingId holds the id of the first one not found
            var missingId = R.id.image
            val bound = run {
                val image = ViewBindings.findChildViewById<ShapeableImageView>(root, missingId) ?: return@run null
                missingId = R.id.text
                val text = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run null
                // The cast requires item_image_text's root to be a ConstraintLayout; a different
                // root throws ClassCastException.
                ItemImageTextBinding(root as ConstraintLayout, image, text)
            }
            // missingId names the lookup that failed: if only the image was found, the message
            // names R.id.text.
            binding = bound ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            // A tint of 0 counts as unset, so no color filter is added.
            if (mdIconTint != 0) {
                binding.image.setColorFilter(mdIconTint)
            }
            binding.image.setImageResource(iconResId)
            binding.text.text = label
        }
    }
}
