/*
 * Runnable that sets the card avatar from a drawable, falling back to a default avatar when null.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable
import ui.binding.ArticleCardBinding
import com.telrenia.android.localnews.R
import kotlin.jvm.internal.Ref.BooleanRef

class ShareStateIconLoader(val state: BooleanRef, val icon: Drawable?, val binding: ArticleCardBinding, val activity: ShareAppActivity, val callback: Runnable) : Runnable {

    override fun run() {
        // The shared flag is set before the image and before posting the callback, so the callback
        // reads it as true.
        state.element = true
        if (icon != null) {
            binding.avatarImage.setImageDrawable(icon)
        } else {
            binding.avatarImage.setImageResource(R.drawable.ic_def_avatar)
        }
        activity.mainHandler.post(callback)
    }
}
