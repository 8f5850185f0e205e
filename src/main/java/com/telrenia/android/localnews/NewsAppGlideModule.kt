/*
 * Registers the app's Glide module through the annotation, and its empty applyOptions leaves Glide
 * building with its default settings.
 */
package com.telrenia.android.localnews

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class NewsAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Glide's default options are kept.
    }
}
