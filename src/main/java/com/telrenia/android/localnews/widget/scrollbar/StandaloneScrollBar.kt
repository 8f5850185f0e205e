/*
 * Draws a pill-shaped thumb whose size and position come from the attached RecyclerView's vertical
 * range, extent and offset. attachTo stores the list and hooks scrollListener into it. Each scroll
 * only invalidates, so onDraw recomputes everything from the list.
 */
package com.telrenia.android.localnews.widget.scrollbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A scroll bar drawn apart from the list it follows: the thumb shows which part of the attached
 * RecyclerView is on screen, and it redraws as the list scrolls.
 */
class StandaloneScrollBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#66000000") }
    private val thumb = RectF()
    private var list: RecyclerView? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            invalidate()
        }
    }

    /** Follows recyclerView from now on. */
    fun attachTo(recyclerView: RecyclerView) {
        // Unhooks the previous list, so only the current list triggers redraws.
        list?.removeOnScrollListener(scrollListener)
        list = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rv = list ?: return
        val range = rv.computeVerticalScrollRange()
        val extent = rv.computeVerticalScrollExtent()
        // Nothing is drawn while all the content fits, which also keeps range - extent above zero.
        if (range <= extent || range <= 0) return
        val offset = rv.computeVerticalScrollOffset()
        // For a 1000 px bar with extent 2000 and range 10000, the thumb is 200 px, never shorter
        // than the bar is wide. An offset of 4000 puts its top at 800 × 4000 / 8000 = 400.
        val thumbHeight = (height.toFloat() * extent / range).coerceAtLeast(width.toFloat())
        val top = (height - thumbHeight) * offset / (range - extent)
        thumb.set(0f, top, width.toFloat(), top + thumbHeight)
        canvas.drawRoundRect(thumb, width / 2f, width / 2f, paint)
    }
}
