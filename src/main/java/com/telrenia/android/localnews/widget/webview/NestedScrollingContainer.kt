/*
 * Lays the children out as one tall column and scrolls that column through scrollY. onMeasure
 * gives each child the full width and, for wrap_content, unlimited height, so contentHeight is the
 * sum of their natural heights. maxScroll, the overridden scrollTo and the scroll range methods
 * all derive from that sum. The touch handlers drag the column through scrollBy.
 */
package com.telrenia.android.localnews.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * A vertical column (the news web view above the list) that scrolls as one: children are measured
 * at their full height and a vertical drag moves the whole column, clamped to its content.
 */
class NestedScrollingContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastY = 0f
    private var dragging = false

    init {
        orientation = VERTICAL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The container keeps the size its parent offered; only the children are measured again.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams
            // A child asking for match_parent takes the container's height; the others keep the
            // height they ask for or their content's.
            val childHeight = when {
                lp.height >= 0 -> MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                lp.height == LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                else -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight)
        }
        setMeasuredDimension(width, height)
    }

    private fun contentHeight(): Int {
        var total = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) total += child.measuredHeight
        }
        return total
    }

    /**
     * Content of 3000 px in an 1800 px container allows 1200 px of scroll; shorter content allows
     * none.
     */
    private fun maxScroll(): Int = (contentHeight() - height).coerceAtLeast(0)

    override fun scrollTo(x: Int, y: Int) {
        // scrollBy also lands here, so every drag stays within 0..maxScroll.
        super.scrollTo(x, y.coerceIn(0, maxScroll()))
    }

    override fun computeVerticalScrollRange(): Int = contentHeight()

    override fun computeVerticalScrollOffset(): Int = scrollY

    override fun computeVerticalScrollExtent(): Int = height

    /**
     * A positive direction means content further down, as in View's contract.
     */
    override fun canScrollVertically(direction: Int): Boolean =
        if (direction > 0) scrollY < maxScroll() else scrollY > 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && abs(ev.y - lastY) > touchSlop) {
                // A finger moving up gives a positive dy, which means scrolling toward the bottom.
                val dy = lastY - ev.y
                // The column takes the drag only while it can still move that way.
                if (canScrollVertically(if (dy > 0) 1 else -1)) {
                    dragging = true
                    // Restarting from here keeps the first scroll from jumping by the slop already
                    // travelled.
                    lastY = ev.y
                }
            }
        }
        // Returning true takes the rest of the gesture away from the child that had it.
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // Reached directly when no child takes the press; moves then scroll without the slop
            // check.
            MotionEvent.ACTION_DOWN -> lastY = ev.y
            MotionEvent.ACTION_MOVE -> {
                scrollBy(0, (lastY - ev.y).toInt())
                lastY = ev.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }
}
