/*
 * Draws a horizontal stepped slider with a rounded background, an icon at each end, dots at
 * interior steps, a filled selection bar and a circular thumb, and reports the step a touch lands
 * on through an IntListener. The constructor turns styled attributes into paints. The owner must
 * then assign backgroundRect, trackRect, endRect, both bitmaps and stepWidth, since onDraw draws
 * nothing until they exist and setSelectedIndex dereferences the rects. A touch maps x to a step,
 * moves the selection, notifies the listener and requests a redraw. onDraw lays the bar and thumb
 * over a once-built cache of the static layers.
 */
package com.telrenia.android.localnews.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.R
import androidx.core.content.ContextCompat
import app.news.view.IntListener
import app.news.util.dpToPx
import kotlin.math.min

class TypeFaceFontView : View {

    private var trackPaint: Paint? = null
    private var selectedPaint: Paint? = null
    private var dotPaint: Paint? = null
    private var thumbPaint: Paint? = null
    private var thumbInnerPaint: Paint? = null
    private var bitmapPaint = Paint()
    var startBitmap: Bitmap? = null
    var endBitmap: Bitmap? = null
    var backgroundRect: RectF? = null
    var trackRect: RectF? = null
    private var selectedRect = RectF()
    var endRect: RectF? = null
    var thumbCenter = PointF()
    var centerY = 0f
    var cornerRadius = 0f
    /**
     * Defaults used by onMeasure when the parent leaves the size open; onMeasure overwrites them
     * with the measured size.
     */
    var viewWidth = 200.dpToPx()
    var viewHeight = 48.dpToPx()
    /**
     * Positions run from 0 to stepCount - 1; stepWidth is the distance between neighbouring
     * positions and stays zero until the owner sets it.
     */
    var stepCount: Int = 4
    var stepWidth: Float = 0f
    private var dotSize = 8.dpToPx()
    private var thumbSize = 40.dpToPx()
    var innerPadding = 14.dpToPx()
    var outerPadding = 20.dpToPx()
    private var thumbColor = 0
    private var activeThumbColor = 0
    private var thumbInnerColor = 0
    private var activeThumbInnerColor = 0
    var listener: IntListener? = null
    /**
     * Holds the static layers after the first complete draw; nothing here clears it, so later
     * changes to the rects, bitmaps or stepCount do not reach it.
     */
    private var cacheBitmap: Bitmap? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Both come from the default height at construction and are not recomputed after
        // onMeasure, so the 48dp default gives 24dp for each.
        cornerRadius = viewHeight / 2
        centerY = viewHeight / 2

        context?.let {
            // Attributes are read by styleable index, and the recycle in finally releases the
            // array even if a read throws.
            val typedArray = it.theme.obtainStyledAttributes(
                    attrs, R.styleable.TypeFaceFontView, 0, 0
            )
            try {
                thumbSize = typedArray.getDimension(
                        11, 40.dpToPx()
                )
                val thumbShadowColor = typedArray.getColor(
                        10,
                        0x1A000000
                )
                thumbColor = typedArray.getColor(
                        6,
                        ContextCompat.getColor(it, R.color.slider_thumb)
                )
                thumbInnerColor = typedArray.getColor(
                        9,
                        ContextCompat.getColor(it, R.color.color_accent_blue)
                )
                activeThumbColor = typedArray.getColor(
                        7,
                        ContextCompat.getColor(it, R.color.color_accent_blue)
                )
                activeThumbInnerColor = typedArray.getColor(
                        8,
                        ContextCompat.getColor(it, R.color.slider_thumb)
                )
                dotSize = typedArray.getDimension(
                        2, 8.dpToPx()
                )
                val dotColor = typedArray.getColor(
                        1,
                        ContextCompat.getColor(it, R.color.color_slider_track)
                )
                val trackColor = typedArray.getColor(
                        0,
                        ContextCompat.getColor(it, R.color.color_slider_track)
                )
                val selectedTrackColor = typedArray.getColor(
                        4,
                        ContextCompat.getColor(it, R.color.color_divider_line)
                )
                innerPadding = typedArray.getDimension(
                        5,
                        14.dpToPx()
                )
                outerPadding = typedArray.getDimension(
                        3,
                        20.dpToPx()
                )

                // Setting alpha replaces the colour's own alpha, so the track (5 of 255) and the
                // dots (20 of 255) are drawn almost transparent whatever the attribute colour was.
                trackPaint = Paint().apply {
                    color = trackColor
                    alpha = 5
                    isAntiAlias = true
                }
                selectedPaint = Paint().apply {
                    color = selectedTrackColor
                    isAntiAlias = true
                }
                dotPaint = Paint().apply {
                    color = dotColor
                    alpha = 20
                    isAntiAlias = true
                }

                thumbPaint = Paint().apply {
                    color = thumbColor
                    isAntiAlias = true
                    // Only the outer thumb circle gets this shadow; the inner dot paint has none.
                    setShadowLayer(4.dpToPx(), 0f, 2.dpToPx(), thumbShadowColor)
                }

                thumbInnerPaint = Paint().apply {
                    color = thumbInnerColor
                    isAntiAlias = true
                }

                bitmapPaint.apply {
                    isFilterBitmap = true
                    isAntiAlias = true
                }
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * Moves the bar's right edge and the thumb to a step, while the bar's left and top stay at
     * zero. Any index other than 0 dereferences the rects, so they must be set first. Example:
     * trackRect.left 20, stepWidth 40, cornerRadius 24 and index 2 give right 124 and thumb x 100,
     * the same x as step dot 2 in onDraw.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        selectedRect.run {
            bottom = viewHeight
        }
        when (selectedIndex) {
            // Index 0 empties the bar and places the thumb one radius from the left edge, since
            // centerY equals cornerRadius.
            0 -> {
                selectedRect.right = 0f
                thumbCenter.x = centerY
                thumbCenter.y = centerY
            }
            // The last index fills the whole background width and keeps the thumb one radius
            // inside its right end.
            stepCount - 1 -> {
                selectedRect.right = backgroundRect!!.right
                thumbCenter.x = selectedRect.right - cornerRadius
                thumbCenter.y = centerY
            }
            else -> {
                selectedRect.right = trackRect!!.left + stepWidth * selectedIndex + cornerRadius
                thumbCenter.x = selectedRect.right - cornerRadius
                thumbCenter.y = centerY
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Until every required input is assigned, nothing is drawn and the cache is not built.
        canvas ?: return
        trackPaint ?: return
        dotPaint ?: return
        backgroundRect ?: return
        startBitmap ?: return
        trackRect ?: return
        endBitmap ?: return
        endRect ?: return

        // The static parts (background, end icons, step dots) are drawn once into a cached bitmap.
        if (cacheBitmap == null) {
            // Sized from the current view size; createBitmap rejects a zero width or height, so
            // this needs a completed layout.
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            cacheBitmap?.run {
                val cacheCanvas = Canvas(this)
                cacheCanvas.drawRoundRect(backgroundRect!!, cornerRadius, cornerRadius, trackPaint!!)
                cacheCanvas.drawBitmap(startBitmap!!, null, trackRect!!, bitmapPaint)
                cacheCanvas.drawBitmap(endBitmap!!, null, endRect!!, bitmapPaint)
                // Dots go only at interior steps; with stepCount 4 that is i = 1 and 2, and the
                // first and last steps get none.
                for (i in 1 until stepCount - 1) {
                    val x = trackRect!!.left + stepWidth * i
                    cacheCanvas.drawCircle(x, centerY, dotSize / 2, dotPaint!!)
                }
                canvas.drawBitmap(cacheBitmap!!, 0f, 0f, null)
            }
        } else {
            canvas.drawBitmap(cacheBitmap!!, 0f, 0f, null)
        }

        // These are drawn over the cache each frame, bar first so the thumb sits on top; both
        // circles use thumbCenter.x with centerY, so thumbCenter.y is not read here.
        canvas.drawRoundRect(selectedRect, cornerRadius, cornerRadius, selectedPaint!!)
        canvas.drawCircle(thumbCenter.x, centerY, thumbSize / 2, thumbPaint!!)
        canvas.drawCircle(thumbCenter.x, centerY, dotSize / 2, thumbInnerPaint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        viewWidth = when (widthMode) {
            // AT_MOST keeps the current value unless the parent offers less, EXACTLY takes the
            // parent's size, and an unspecified mode keeps the current value; the result is
            // stored, so a later pass starts from it.
            MeasureSpec.AT_MOST -> min(viewWidth, widthSize.toFloat())
            MeasureSpec.EXACTLY -> widthSize.toFloat()
            else -> viewWidth
        }
        viewHeight = when (heightMode) {
            MeasureSpec.AT_MOST -> min(viewHeight, heightSize.toFloat())
            MeasureSpec.EXACTLY -> heightSize.toFloat()
            else -> viewHeight
        }

        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        trackRect ?: return false
        // Left of the first step selects 0; otherwise the step whose interval contains x, or the last step.
        val index = if (event.x < (trackRect!!.left + centerY)) {
            0
        } else {
            // Example with trackRect.left 20, centerY 24, stepWidth 40 and stepCount 4: x 10 gives
            // 0, x 50 falls in (44, 84] and gives 1, and x 200 is past 164 and gives 3. An x of
            // exactly 44 matches no interval and also gives 3.
            var point: Int? = null
            for (i in 0 until stepCount) {
                if (i + 1 >= stepCount) {
                    break
                }
                if (event.x > (trackRect!!.left + centerY + stepWidth * i) && event.x <= (trackRect!!.left + centerY + stepWidth * (i + 1))) {
                    point = i + 1
                    break
                }
            }
            point ?: (stepCount - 1)
        }
        // The index is recomputed and the listener called on every event, including each move and
        // the final up, so the same index can arrive many times.
        setSelectedIndex(index)
        listener?.onIndexSelected(index)

        when (event.action) {
            // The thumb shows its active colours while pressed or dragged and returns to the
            // normal ones on any other action, such as up or cancel.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                thumbPaint?.color = activeThumbColor
                thumbInnerPaint?.color = activeThumbInnerColor
            }
            else -> {
                thumbPaint?.color = thumbColor
                thumbInnerPaint?.color = thumbInnerColor
            }
        }

        postInvalidate()
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }
}
