/*
 * Extends ShapeableImageView so that any Exception thrown while drawing is caught and reported
 * through CrashReporter with the SafeShapeImageView tag, and drawing stops for that frame.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import app.news.util.CrashReporter

class SafeShapeImageView(
    context: Context,
    attrs: AttributeSet
) : ShapeableImageView(
    context, attrs
) {

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            CrashReporter.instance.logError("SafeShapeImageView", e)
        }
    }
}
