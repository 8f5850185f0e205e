/*
 * Wraps PhotoView so that an exception thrown while drawing is logged through CrashReporter with
 * the SafePhotoView tag instead of escaping onDraw.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.news.util.CrashReporter
import com.github.chrisbanes.photoview.PhotoView

class SafePhotoView(
    context: Context,
    attrs: AttributeSet
) : PhotoView(
    context, attrs
) {

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            CrashReporter.instance.logError("SafePhotoView", e)
        }
    }
}
