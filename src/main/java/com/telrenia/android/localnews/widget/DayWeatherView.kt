/*
 * Draws a horizontal strip of weather columns, one per WeatherPoint, with a title, icon,
 * temperature label, alternating stripes, a filled temperature line and a bottom bar, and shows a
 * detail popup for the touched column. onDraw renders all the static content into cacheBitmap
 * while cacheDirty is true, and after that only copies the bitmap. The touch marker and popup are
 * painted straight onto the view canvas on every frame. onTouchEvent turns the finger's x into
 * touchIndex and requests a redraw, which is the only link between touch and drawing. Column
 * positions come from each point, and itemWidth is the shared column width, so callers set points
 * and itemWidth together and mark the cache dirty before invalidating.
 */
package com.telrenia.android.localnews.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo

import java.util.ArrayList

import kotlin.math.roundToInt

import utils.dp

import model.WeatherPoint

class DayWeatherView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var titleTextPaint: TextPaint
    var tempTextPaint: TextPaint
    var hintTextPaint: TextPaint
    var stripePaint: Paint
    var bottomBarPaint: Paint
    val lineStrokePaint: Paint
    val fillPaint: Paint

    var popupTitlePaint: TextPaint
    var popupTempPaint: TextPaint
    var popupSubTextPaint: TextPaint
    var popupDescPaint: TextPaint

    /**
     * The chart band, where stripes and the filled line sit, runs from 68dp down to chartTop +
     * chartHeight = 188dp; several drawing steps use that bottom edge.
     */
    val chartTop: Float = 68.dp
    val chartHeight: Float = 120.dp

    val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Allocated on the first dirty draw; the else branch of onDraw reads it, so it must not be
     * reached before one full build has succeeded.
     */
    lateinit var cacheBitmap: Bitmap

    /**
     * Index into points of the selected column, or -1 when there is no popup; it must stay below
     * points.size, because onDraw indexes points with it directly.
     */
    var touchIndex = -1
    /**
     * Each point carries its own left, centerX and y in view pixels; this view computes no
     * positions itself.
     */
    var points: ArrayList<WeatherPoint> = arrayListOf()
    var itemWidth = 0f
    /**
     * points, itemWidth, roundedStyle and the unit flag are read only while this is true, so
     * changing any of them has no visible effect until it is set back to true and the view is
     * redrawn.
     */
    var cacheDirty = true
    /**
     * When true, each column gets a 6dp bar with rounded top corners in the point's color below
     * the chart band, and the stripes stop at the band's bottom instead of covering that strip.
     */
    var roundedStyle = false

    init {
        titleTextPaint = TextPaint()
        titleTextPaint.color = ContextCompat.getColor(getContext(), R.color.text_primary_dark)
        titleTextPaint.isAntiAlias = true
        // Column text sizes go through TypedValue sp conversion and so follow the user's font
        // scale; the popup paints below are sized through dp instead.
        titleTextPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics)
        titleTextPaint.textAlign = Paint.Align.CENTER
        titleTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        tempTextPaint = TextPaint()
        tempTextPaint.color = ContextCompat.getColor(getContext(), R.color.text_temperature)
        tempTextPaint.isAntiAlias = true
        tempTextPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        tempTextPaint.textAlign = Paint.Align.CENTER

        popupTitlePaint = TextPaint()
        popupTitlePaint.color = ContextCompat.getColor(getContext(), R.color.text_primary_dark)
        popupTitlePaint.isAntiAlias = true
        popupTitlePaint.textSize = 16.dp
        popupTitlePaint.textAlign = Paint.Align.LEFT
        popupTitlePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        popupTempPaint = TextPaint()
        popupTempPaint.color = ContextCompat.getColor(getContext(), R.color.text_primary_dark)
        popupTempPaint.isAntiAlias = true
        popupTempPaint.textSize = 20.dp
        popupTempPaint.textAlign = Paint.Align.LEFT

        popupSubTextPaint = TextPaint()
        popupSubTextPaint.color = ContextCompat.getColor(getContext(), R.color.weather_sub_text)
        popupSubTextPaint.isAntiAlias = true
        popupSubTextPaint.textSize = 10.dp
        popupSubTextPaint.textAlign = Paint.Align.CENTER

        popupDescPaint = TextPaint()
        popupDescPaint.color = ContextCompat.getColor(getContext(), R.color.text_primary_dark)
        popupDescPaint.isAntiAlias = true
        popupDescPaint.textSize = 14.dp
        popupDescPaint.textAlign = Paint.Align.LEFT

        hintTextPaint = TextPaint()
        hintTextPaint.color = ContextCompat.getColor(getContext(), R.color.text_secondary_grey)
        hintTextPaint.isAntiAlias = true
        hintTextPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
        hintTextPaint.textAlign = Paint.Align.CENTER

        stripePaint = Paint()
        stripePaint.color = ContextCompat.getColor(getContext(), R.color.color_weather_column)

        bottomBarPaint = Paint()
        bottomBarPaint.color = ContextCompat.getColor(getContext(), R.color.color_weather_bottom_bar)

        lineStrokePaint = Paint().apply {
            strokeWidth = 3f
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.color_temp_line)
        }
        // No color is set here, so the area under the line uses whatever color this paint has when
        // the cache is built.
        areaPaint.apply {
            strokeWidth = 2f
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }
        fillPaint = Paint()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The chart itself is rendered once into a cache bitmap and reused until marked dirty
        if (cacheDirty) {
            // A new full-size bitmap is created on every rebuild, so width and height must already
            // be laid out and nonzero.
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            cacheBitmap.eraseColor(Color.TRANSPARENT)

            val cacheCanvas = Canvas(cacheBitmap)

            val path = Path()
            val strokePath = Path()
            // With no points, onDraw returns here: it draws nothing, popup included, and leaves
            // cacheDirty true, so the next draw rebuilds again.
            if (points.isEmpty()) return
            points.forEachIndexed { index, point ->
                val centerX = point.centerX
                // Title baseline at 19dp / 2 + 2dp = 11.5dp from the top, centered on the column
                // because the paint aligns to center.
                cacheCanvas.drawText(
                    point.title,
                    centerX,
                    19.dp / 2 + 2.dp,
                    titleTextPaint
                )

                val drawable = resources.getDrawable(point.iconRes, null)
                // The icon is a 32dp square centered on the column, spanning y from 24dp to 56dp,
                // just above chartTop.
                drawable.setBounds(
                    centerX.toInt() - 16.dp.toInt(),
                    24.dp.toInt(),
                    centerX.toInt() + 16.dp.toInt(),
                    56.dp.toInt()
                )
                drawable.draw(cacheCanvas)

                val tempSpace = 6.dp
                // A flag of 0 prints temp as stored; any other value converts it, e.g. 77 gives
                // (77 - 32) * 5 / 9.0 = 25.0, rounded to "25".
                val tempStr = if (WeatherInfo.weatherUnitF == 0) {
                    point.temp.toString()
                } else {
                    ((point.temp - 32) * 5 / 9.0).roundToInt().toString()
                }
                // Drawn 12dp above the point's y so the label floats over the line vertex.
                cacheCanvas.drawText(
                    "$tempStr°",
                    centerX,
                    point.y - (12.dp),
                    tempTextPaint
                )
                // Only odd-indexed columns get a stripe, giving alternating shading; the 1dp inset
                // on each side leaves a 2dp gap between neighbors.
                if (index % 2 != 0) {
                    if (roundedStyle) {
                        cacheCanvas.drawRect(
                            point.left + 1.dp,
                            chartTop,
                            point.left + itemWidth - 1.dp,
                            chartTop + chartHeight,
                            stripePaint
                        )
                    } else {
                        cacheCanvas.drawRect(
                            point.left + (1.dp),
                            chartTop,
                            point.left + itemWidth - 1.dp,
                            chartTop + chartHeight + tempSpace,
                            stripePaint
                        )
                    }
                }

                // Two paths are built together: strokePath is just the line through the points,
                // while path also starts at the chart bottom under the first point, so once closed
                // it encloses the area below the line.
                if (index == 0) {
                    strokePath.moveTo(centerX, point.y)
                    path.moveTo(centerX, chartTop + chartHeight)
                    path.lineTo(centerX, point.y)
                } else if (index == points.size - 1) {
                    strokePath.lineTo(centerX, point.y)
                    path.lineTo(centerX, point.y)
                    // At the last point the fill path drops to the view bottom and comes back up
                    // to the chart bottom; close() then joins it to the start point under the
                    // first column.
                    path.lineTo(centerX, height.toFloat())
                    path.lineTo(centerX, chartTop + chartHeight)
                    path.close()

                } else {
                    strokePath.lineTo(centerX, point.y)
                    path.lineTo(centerX, point.y)
                }
                if (roundedStyle) {
                    // Radii come in x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the top corners are rounded.
                    val radii = floatArrayOf(
                        2.dp,
                        2.dp,
                        2.dp,
                        2.dp,
                        0f,
                        0f,
                        0f,
                        0f
                    )
                    fillPaint.color = point.color
                    val rectF = RectF(
                        point.left + 1.dp,
                        chartTop + chartHeight,
                        point.left + itemWidth - 1.dp,
                        chartTop + chartHeight + tempSpace
                    )
                    val roundedPath = Path()
                    roundedPath.addRoundRect(rectF, radii, Path.Direction.CW)
                    cacheCanvas.drawPath(roundedPath, fillPaint)
                }
                // A 16dp bottom bar is drawn under every column, inset like the stripes, with the
                // label baseline 6dp above the view's bottom edge.
                cacheCanvas.drawRect(
                    point.left + 1.dp,
                    height - 16.dp,
                    point.left + itemWidth - 1.dp,
                    height.toFloat(),
                    bottomBarPaint
                )

                cacheCanvas.drawText(
                    point.bottomLabel.toString(),
                    centerX,
                    height - 6.dp,
                    hintTextPaint
                )
            }

            // The fill is painted after all the per-column shapes and the stroke last, so the line
            // sits above both the area and the stripes.
            cacheCanvas.drawPath(path, areaPaint)
            cacheCanvas.drawPath(strokePath, lineStrokePaint)
            // The bitmap is drawn before the flag is cleared; a frame that returns early never
            // reaches either step.
            canvas?.drawBitmap(cacheBitmap, 0F, 0F, null)
            cacheDirty = false
        } else {
            canvas?.drawBitmap(cacheBitmap, 0F, 0F, null)
        }
        val paint = Paint()
        // Highlight the touched point and show its detail popup
        if (touchIndex != -1) {
            val circlePaint = Paint()
            circlePaint.isAntiAlias = true
            circlePaint.color = ContextCompat.getColor(getContext(), R.color.weather_sub_text)
            // A 6dp dot over an 8dp disc makes a ringed marker at the selected vertex, drawn over
            // the cached bitmap on every frame.
            canvas?.drawCircle(points[touchIndex].centerX, points[touchIndex].y, 8.dp, circlePaint)

            circlePaint.color = ContextCompat.getColor(getContext(), R.color.weather_marker_center)
            canvas?.drawCircle(points[touchIndex].centerX, points[touchIndex].y, 6.dp, circlePaint)

            paint.color = ContextCompat.getColor(getContext(), R.color.color_temp_selected)
            paint.maskFilter = BlurMaskFilter(20.dp, BlurMaskFilter.Blur.NORMAL)

            val point = points[touchIndex]
            // The tag pill adds 16dp of horizontal padding around its text, matching the pill
            // rectangle built further down.
            val tagWidth = 16.dp + popupSubTextPaint.measureText(point.tag)
            val rectTitleWidth = popupTitlePaint.measureText(point.title)
            val rectContentWidth =
                6.dp + popupDescPaint.measureText(point.desc)
            val rectTempWidth =
                popupTempPaint.measureText(point.tempText())
            // Popup width is 20dp plus the widest row, with a 110dp minimum. Example: a 40dp title
            // with a 36dp tag (76dp), a 56dp description and a 30dp temperature give 96dp, which
            // is raised to 110dp.
            val px =
                (20.dp + (rectTitleWidth + tagWidth).coerceAtLeast(rectContentWidth)
                    .coerceAtLeast(rectTempWidth)).coerceAtLeast(110.dp)
            val py = 100.dp
            val radius = 18.dp
            val cornerRadii: FloatArray
            val x1: Float
            val x2: Float
            val y1: Float
            val y2: Float
            val margin = 14f
            // If less than px is left to the right of the point, the popup extends leftwards and
            // ends at the point; otherwise it starts at the point. Vertically it sits above the
            // point when less than 100dp remains below it. The corner touching the point gets
            // radius 0, e.g. bottom-right when the popup sits to the left and above.
            if (width - points[touchIndex].centerX < px) {
                x1 = points[touchIndex].centerX - px
                x2 = points[touchIndex].centerX
                if (height - points[touchIndex].y < py) {
                    cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, radius, radius)
                    y2 = points[touchIndex].y
                    y1 = y2 - py
                } else {
                    cornerRadii = floatArrayOf(radius, radius, 0f, 0f, radius, radius, radius, radius)
                    y1 = points[touchIndex].y
                    y2 = y1 + py
                }
            } else {
                x1 = points[touchIndex].centerX
                x2 = x1 + px
                if (height - points[touchIndex].y < py) {
                    cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, 0f, 0f)
                    y2 = points[touchIndex].y
                    y1 = y2 - py
                } else {
                    cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, radius, radius)
                    y1 = points[touchIndex].y
                    y2 = y1 + py
                }
            }
            // The shadow shape is the popup rectangle shifted 14 px down and drawn with a 20dp
            // normal blur, so it shows mainly below the card.
            val popupBgRectF = RectF(x1, y1 + margin, x2, y2 + margin)

            val path = Path()
            path.addRoundRect(popupBgRectF, cornerRadii, Path.Direction.CW)
            canvas?.drawPath(path, paint)

            // The same paint is reused: the mask filter is cleared so the card body is sharp, and
            // then the style switches to a 1dp stroke for the border drawn over the same
            // rectangle.
            paint.style = Paint.Style.FILL
            paint.color = ContextCompat.getColor(getContext(), R.color.color_temp_fill)
            paint.maskFilter = null

            val popupBgRectF2 = RectF(x1, y1, x2, y2)
            val path2 = Path()
            path2.addRoundRect(popupBgRectF2, cornerRadii, Path.Direction.CW)
            canvas?.drawPath(path2, paint)

            val popupBgStrokeRectF = RectF(x1, y1, x2, y2)
            val strokePath = Path()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1.dp
            paint.color = ContextCompat.getColor(getContext(), R.color.color_divider_line)
            strokePath.addRoundRect(popupBgStrokeRectF, cornerRadii, Path.Direction.CW)
            canvas?.drawPath(strokePath, paint)

            val point1 = points[touchIndex]
            val cursor = x1 + 10.dp
            // Rows use fixed baselines from the card top: title at y1 + 28dp (the corner radius
            // plus 10dp), temperature 30dp lower and description 52dp lower, all starting 10dp
            // from the left edge.
            val titleHeight = radius + 10.dp + y1
            canvas?.drawText(point1.title, cursor, titleHeight, popupTitlePaint)
            // The pill is skipped when the tag is null or empty, so the title then stands alone on
            // its row.
            if (!TextUtils.isEmpty(point1.tag)) {
                val titleWidth = popupTitlePaint.measureText(point1.title)
                val subTextWidth = popupSubTextPaint.measureText(point1.tag)
                val radiiArray = floatArrayOf(
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                )

                // The pill sits 4dp right of the title, spans y1 + 12dp to y1 + 30dp, and uses the
                // point's color as its background.
                val rectF = RectF(
                    cursor + titleWidth + 4.dp,
                    12.dp + y1,
                    cursor + titleWidth + 4.dp + subTextWidth + 16.dp,
                    18.dp + (12.dp + y1)
                )
                val path3 = Path()
                path3.addRoundRect(rectF, radiiArray, Path.Direction.CW)
                val round = Paint()
                round.style = Paint.Style.FILL_AND_STROKE
                round.isAntiAlias = true
                round.color = point1.color

                canvas?.drawPath(path3, round)
                // The tag paint is center-aligned, so the text is centered on the pill, with its
                // baseline 3dp below the pill's middle to balance it vertically.
                canvas?.drawText(
                    point1.tag,
                    rectF.centerX(),
                    3.dp + rectF.centerY(),
                    popupSubTextPaint
                )
            }
            canvas?.drawText(point1.tempText(), cursor, 30.dp + titleHeight, popupTempPaint)
            canvas?.drawText(point1.desc, cursor, 52.dp + titleHeight, popupDescPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSize: Int
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        // The fallback 75 and the AT_MOST cap are raw pixels, not dp; an EXACTLY spec keeps the
        // parent's size unchanged.
        when (widthSpecMode) {
            MeasureSpec.EXACTLY -> {
            }
            MeasureSpec.AT_MOST -> {
                widthSpecSize = Math.min(75, widthSpecSize)
            }
            else -> {
                widthSpecSize = 75
            }
        }
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        // Height follows the same rule as width: exact size kept, capped at 75 px under AT_MOST,
        // and 75 px when unspecified.
        heightSpecMode.let {
            when (heightSpecMode) {
                MeasureSpec.EXACTLY -> {
                    heightSize = MeasureSpec.getSize(heightMeasureSpec)
                }
                MeasureSpec.AT_MOST -> {
                    heightSize = Math.min(75, MeasureSpec.getSize(heightMeasureSpec))
                }
                else -> {
                    heightSize = 75
                }
            }
        }
        setMeasuredDimension(widthSpecSize, heightSize)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val isInteractionEvent = super.onTouchEvent(event)
        // Only DOWN and MOVE select a column; UP and CANCEL fall through to the base handling and
        // leave the current selection and popup in place.
        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN) {
            // With no points there is nothing to select, so the event goes back to the base View
            // handling.
            if (points.size == 0) {
                return super.onTouchEvent(event)
            }
            // Select the first column whose horizontal range contains the touch
            val size = points.size
            // Columns are tested in order with inclusive bounds, so a touch on a shared edge
            // selects the left column; a touch that hits no column leaves touchIndex unchanged.
            for (index in 0 until size) {
                if (event.x >= points[index].left && event.x <= points[index].left + itemWidth) {
                    touchIndex = index
                    break
                }
            }
            // Returning true on DOWN keeps the following MOVE events coming to this view; the
            // redraw reuses the cached bitmap and repaints only the marker and popup.
            postInvalidate()
            return true
        }
        return isInteractionEvent
    }

}
