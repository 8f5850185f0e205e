/*
 * Draws a horizontally scrollable strip of hourly weather: for each entry in hours it draws a time
 * label, an icon, a temperature and one vertex of a line with a filled area under it. When
 * cacheDirty is set, onDraw renders the whole strip once into an offscreen bitmap; later frames
 * only redraw that bitmap shifted left by the current offset. onMeasure sizes the view from
 * itemWidth and the number of hours and derives maxScrollX, which bounds every offset set by
 * dragging in onTouchEvent, by OverScroller flings in computeScroll, and by scrollTo. Callers fill
 * hours with positioned points, set itemWidth and enabled, and set cacheDirty again whenever the
 * data changes.
 */
package com.telrenia.android.localnews.weather.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.OverScroller
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import app.weather.click.HourWeatherPoint
import app.kotlin.internal.AppUtils

class HourWeatherView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    /**
     * chartHeight plus chartPadding is the baseline where the filled area under the curve begins
     * and ends.
     */
    val chartHeight = AppUtils.dpToPx(120)
    val chartPadding = AppUtils.dpToPx(40)
    var alignEnd = false
    /**
     * Callers must set this back to true after replacing hours, or the old bitmap keeps being
     * shown.
     */
    var cacheDirty = true
    private lateinit var mCacheBitMap: Bitmap

    /**
     * Largest allowed horizontal offset in pixels. Only an EXACTLY width pass in onMeasure
     * recalculates it; until then it stays at 1080.
     */
    private var maxScrollX = 1080
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Vertical travel in pixels, measured from the ACTION_DOWN point, after which the gesture is
     * handed back to the parent.
     */
    private val MIN_DISTANCE = 150
    private var isDragging = false
    private var scrollX = 0
    private val scroller: OverScroller
    private val velocityTracker: VelocityTracker

    /**
     * While false, onMeasure uses the default View measurement and onDraw draws nothing.
     */
    @JvmField
    var enabled = false

    /**
     * Each point's x and y are used as given as canvas coordinates, so they must already be laid
     * out in the bitmap's pixel space.
     */
    var hours = ArrayList<HourWeatherPoint>()
    private val timePaint = TextPaint()
    private val tempPaint = TextPaint()
    private val linePaint = Paint()
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var itemWidth = 0f

    init {
        timePaint.color = ContextCompat.getColor(context, R.color.colorTextSecond)
        timePaint.isAntiAlias = true
        timePaint.textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16f,
                resources?.displayMetrics
            )
        timePaint.textAlign = Paint.Align.CENTER

        tempPaint.color = ContextCompat.getColor(context, R.color.colorTextSecond)
        tempPaint.isAntiAlias = true
        tempPaint.textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18f,
                resources?.displayMetrics
            )
        tempPaint.textAlign = Paint.Align.CENTER
        tempPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)


        linePaint.strokeWidth = 3f
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        linePaint.color = ContextCompat.getColor(context, R.color.colorPrimary)

        fillPaint.strokeWidth = 2f
        fillPaint.style = Paint.Style.FILL_AND_STROKE
        fillPaint.isAntiAlias = true

        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.HourWeatherView)
            try {
                // Index 0 of the HourWeatherView styleable decides whether the first render starts
                // scrolled to the far end.
                alignEnd = typedArray.getBoolean(0, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            typedArray.recycle()
        }
        scroller = OverScroller(context)
        velocityTracker = VelocityTracker.obtain()
    }

    override fun computeScroll() {
        // Each fling step moves the offset to the scroller's current position; the postInvalidate
        // keeps frames coming until the animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidate()
        }
    }


    // The chart is rendered once into a cached bitmap; later frames only shift that bitmap
    @SuppressLint("DrawAllocation", "UseCompatLoadingForDrawables")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (!enabled) {
            return
        }
        if (cacheDirty) {
            // The bitmap matches the view's current size, so a resize only takes effect when
            // cacheDirty is set again.
            mCacheBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            mCacheBitMap.eraseColor(Color.TRANSPARENT)
            val cache = Canvas(mCacheBitMap)
            val linePath = Path()
            val fillPath = Path()
            var index = 0
            // With no hours the method returns before clearing cacheDirty, so every later frame
            // allocates a fresh bitmap and checks again.
            if (hours.isEmpty()) {
                return
            }

            for (hour in hours) {
                //time
                val text = hour.time
                val x = hour.x
                // Time baseline is 8dp + 7dp = 15dp from the top; the icon below it is a 32dp
                // square from 37dp to 69dp, centred on the point's x.
                val y = AppUtils.dpToPx(16) / 2 + AppUtils.dpToPx(7)
                cache.drawText(text, x, y, timePaint)
                //icon
                val drawable = resources.getDrawable(hour.weatherRes, null)
                drawable.bounds = Rect(
                    hour.x.toInt() - AppUtils.dpToPx(16).toInt(),
                    AppUtils.dpToPx(37).toInt(),
                    hour.x.toInt() + AppUtils.dpToPx(16).toInt(),
                    AppUtils.dpToPx(69).toInt()
                )
                drawable.draw(cache)

                //temperature
                val tempText =
                    if (WeatherConst.weatherUnitF == 0) "${hour.temperature}°" else ("${((hour.temperature - 32) * 5 / 9.0).roundToInt()}°")

                cache.drawText(
                    tempText,
                    hour.x,
                    AppUtils.dpToPx(77) + AppUtils.dpToPx(12),
                    tempPaint
                )

                // The fill outline starts at the baseline under the first point, follows every
                // point, then drops under the last point and closes. With a single hour only this
                // first branch runs, so the fill never gets its closing edges.
                if (index == 0) {
                    linePath.moveTo(hour.x, hour.y)
                    fillPath.moveTo(hour.x, chartHeight + chartPadding)
                    fillPath.lineTo(hour.x, hour.y)
                } else if (index == hours.size - 1) {
                    fillPath.lineTo(hour.x, hour.y)
                    linePath.lineTo(hour.x, hour.y)
                    fillPath.lineTo(hour.x, height.toFloat())
                    fillPath.lineTo(hour.x, chartHeight + chartPadding)
                    fillPath.close()
                } else {
                    fillPath.lineTo(hour.x, hour.y)
                    linePath.lineTo(hour.x, hour.y)
                }

                index++
            }
            // The fill is painted before the line so that the stroke stays visible on top of it.
            cache.drawPath(fillPath, fillPaint)
            cache.drawPath(linePath, linePaint)
            // On the first render with alignEnd set, the view starts at the right edge and the
            // stored offset is set to match.
            if (alignEnd) {
                scrollX = maxScrollX
                canvas?.translate(-maxScrollX.toFloat(), 0f)
            }
            canvas?.drawBitmap(mCacheBitMap, 0f, 0f, null)
            cacheDirty = false
        } else {
            canvas?.translate(-scrollX.toFloat(), 0f)
            canvas?.drawBitmap(mCacheBitMap, 0f, 0f, null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!enabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val defaultW = 75
        var defaultH = 75
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val sizeW = MeasureSpec.getSize(widthMeasureSpec)
        // Width falls back to 75px when it is not exact, and maxScrollX then keeps its previous
        // value.
        val w = if (modeW == MeasureSpec.EXACTLY) {
            // Content width is every item plus 20dp. For example, 24 × 60px + 40px (20dp at 2x
            // density) = 1480px; against 1080px available, maxScrollX becomes 400. When content
            // fits, maxScrollX is 0.
            val rw = (itemWidth * hours.size + AppUtils.dpToPx(20)).toInt()
            val scrollW = rw - sizeW
            if (scrollW > 0) {
                maxScrollX = scrollW
            } else {
                maxScrollX = 0
            }
            rw
        } else if (modeW == MeasureSpec.AT_MOST) {
            Math.min(defaultW, sizeW)
        } else {
            defaultW
        }

        val modeH = MeasureSpec.getMode(heightMeasureSpec)
        val sizeH = MeasureSpec.getSize(heightMeasureSpec)

        // Height is exact when the parent fixes it; otherwise it is at most 75px.
        val h = if (modeH == MeasureSpec.EXACTLY) {
            sizeH
        } else if (modeH == MeasureSpec.AT_MOST) {
            defaultH = Math.min(defaultH, sizeH)
            defaultH
        } else defaultH
        setMeasuredDimension(w, h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        velocityTracker.addMovement(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops any running fling, so the finger takes over from the current
                // offset.
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                lastTouchX = event.x
                lastTouchY = event.y
                isDragging = false
                // Keeps the parent from stealing the horizontal drag until vertical travel passes
                // MIN_DISTANCE.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                // Velocity is in pixels per second. It is negated for fling because moving the
                // finger left must increase the offset, and the fling is bounded to 0 through
                // maxScrollX.
                velocityTracker.computeCurrentVelocity(1000)
                val velX = velocityTracker.xVelocity.toInt()
                scroller.fling(scrollX, 0, -velX, 0, 0, maxScrollX, 0, 0)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                val diffY = Math.abs(event.y - lastTouchY)
                // lastTouchY is set only on ACTION_DOWN, so this measures total vertical travel.
                // The handoff happens once; after that, later moves fall through to horizontal
                // scrolling.
                if (!isDragging && diffY > MIN_DISTANCE) {
                    isDragging = true
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    val diffX = event.x - lastTouchX
                    // A finger moving right (positive diffX) lowers the offset, revealing earlier
                    // hours.
                    scrollX -= diffX.toInt()
                    scrollTo(scrollX, 0)
                    lastTouchX = event.x
                }
            }
        }
        // Every event is consumed, so the view receives the whole gesture sequence.
        return true
    }


    // Clamps the horizontal offset; the view itself is not scrolled, onDraw shifts the cached bitmap
    override fun scrollTo(x: Int, y: Int) {
        var tx = x
        if (tx < 0) {
            tx = 0
        } else if (tx > maxScrollX) {
            tx = maxScrollX
        }
        scrollX = tx
        invalidate()
    }


}
