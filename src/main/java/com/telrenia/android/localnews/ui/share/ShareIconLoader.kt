/*
 * Runnable that puts a drawable on the card thumbnail, or a bundled cover image when the drawable
 * is null.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable
import ui.binding.ArticleCardBinding
import com.telrenia.android.localnews.R
import kotlin.jvm.internal.Ref.BooleanRef

class ShareIconLoader(val icon: Drawable?, val binding: ArticleCardBinding, val state: BooleanRef, val activity: ShareAppActivity, val callback: Runnable) : Runnable {

    override fun run() {
        if (icon != null) {
            binding.thumbImage.setImageDrawable(icon)
        } else {
            binding.thumbImage.setImageResource(R.drawable.img_live_cover)
        }
        // The shared flag becomes true before the callback is posted, so the callback sees it set.
        state.element = true
        activity.mainHandler.post(callback)

    }
}
