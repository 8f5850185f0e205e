/*
 * Draws a week weather chart from precomputed WeatherPoint entries: per point a title, icon,
 * alternating column background, a temperature marker with high and low labels, an optional colour
 * bar and a bottom time strip, plus a tooltip card for the touched column. Callers fill points and
 * columnWidth with positions already laid out; the view itself computes no x or y positions for
 * the points. onDraw renders the static chart into cacheBitmap only while cacheDirty is true and
 * blits that bitmap on later frames, so callers must set cacheDirty after changing points,
 * columnWidth, showTopBar or highlightFirst. The tooltip is drawn over the bitmap on every frame
 * from touchIndex, which onTouchEvent sets from the touched column before asking for a redraw.
 */
package com.telrenia.android.localnews.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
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
import common.NumberUtils
import model.WeatherPoint
import utils.DimensionUtils

/**
 * Only the two-argument constructor is declared, so code creating this view must pass an
 * AttributeSet, which may be null.
 */
class WeekWeatherView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    // 柱状图距离顶部的距离
    private val chartTop = DimensionUtils.dp(64).toFloat()
    // 柱状图高度
    private val chartHeight = DimensionUtils.dp(194).toFloat()

    // 用于绘制标题的画笔
    private var dayPaint: TextPaint
    /**
     * Its colour is reassigned for every point in onDraw, so the colour set in init only lasts
     * until the first draw.
     */
    private var temperaturePaint: TextPaint
    private var timePaint: TextPaint
    // 绘制柱状图的画笔
    private var columnPaint: Paint
    private var bottomBarPaint: Paint
    // 是否绘制顶部色条
    var showTopBar = false
    /**
     * No colour is set in init; onDraw sets it to each point's tagColor right before drawing that
     * point's bar.
     */
    private val topBarPaint: Paint
    // 是否高亮第一列
    var highlightFirst = false

    // 绘制提示信息的画笔
    private var titlePaint: TextPaint
    private var valuePaint: TextPaint
    private var tagPaint: TextPaint
    private var detailPaint: TextPaint

    // 坐标集合
    var points = ArrayList<WeatherPoint>()
    // 被点击的点的下标，-1 表示没有弹窗
    var touchIndex = -1
    // 所有的点等间距的列宽
    var columnWidth: Float = 0.toFloat()
    // 标记缓存位图是否需要重绘
    var cacheDirty = true
    /**
     * Created on the first onDraw because cacheDirty starts true, at the view's size at that
     * moment; later frames reuse it until cacheDirty is set again.
     */
    private lateinit var cacheBitmap: Bitmap

    /**
     * Builds every paint once so onDraw and drawTooltip only change colours, shaders and styles on
     * them.
     */
    init {
        dayPaint = TextPaint()
        dayPaint.color = ContextCompat.getColor(
            context,
            R.color.text_primary_dark
        )
        dayPaint.isAntiAlias = true
        // The chart label paints take their sizes from sp through TypedValue.applyDimension, so
        // they follow the system font scale.
        dayPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics)
        dayPaint.textAlign = Paint.Align.CENTER
        dayPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        temperaturePaint = TextPaint()
        temperaturePaint.color = ContextCompat.getColor(
            context,
            R.color.text_temperature
        )
        temperaturePaint.isAntiAlias = true
        temperaturePaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        temperaturePaint.textAlign = Paint.Align.CENTER

        timePaint = TextPaint()
        timePaint.color = ContextCompat.getColor(
            context,
            R.color.text_secondary_grey
        )
        timePaint.isAntiAlias = true
        timePaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
        timePaint.textAlign = Paint.Align.CENTER

        columnPaint = Paint()
        columnPaint.color = ContextCompat.getColor(
            context,
            R.color.color_weather_column
        )

        bottomBarPaint = Paint()
        bottomBarPaint.color = ContextCompat.getColor(
            context,
            R.color.color_weather_bottom_bar
        )

        topBarPaint = Paint()

        titlePaint = TextPaint()
        titlePaint.color = ContextCompat.getColor(
            context,
            R.color.text_primary_dark
        )
        titlePaint.isAntiAlias = true
        // The tooltip paints are sized through DimensionUtils.dp instead of the sp conversion used
        // by the chart labels.
        titlePaint.textSize = DimensionUtils.dp(16).toFloat()
        titlePaint.textAlign = Paint.Align.LEFT
        titlePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        valuePaint = TextPaint()
        valuePaint.color = ContextCompat.getColor(
            context,
            R.color.text_primary_dark
        )
        valuePaint.isAntiAlias = true
        valuePaint.textSize = DimensionUtils.dp(20).toFloat()
        valuePaint.textAlign = Paint.Align.LEFT

        tagPaint = TextPaint()
        tagPaint.color = ContextCompat.getColor(
            context,
            R.color.weather_sub_text
        )
        tagPaint.isAntiAlias = true
        tagPaint.textSize = DimensionUtils.dp(10).toFloat()
        tagPaint.textAlign = Paint.Align.CENTER

        detailPaint = TextPaint()
        detailPaint.color = ContextCompat.getColor(
            context,
            R.color.text_primary_dark
        )
        detailPaint.isAntiAlias = true
        detailPaint.textSize = DimensionUtils.dp(14).toFloat()
        detailPaint.textAlign = Paint.Align.LEFT
    }

    /**
     * 绘制弹窗， 点击哪个点就判断是哪个， 不支持多点触控，也不支持同时显示多个弹窗
     *
     * @param canvas 绘制
     */
    private fun drawTooltip(canvas: Canvas?) {
        // One paint is reused for the blurred shadow, the fill and the outline, in that order;
        // each step resets the colour, style and mask filter that it needs.
        val tempPaint = Paint()
        if (touchIndex != -1) {
            tempPaint.color = ContextCompat.getColor(
                context,
                R.color.color_temp_selected
            )
            // The blur spreads the shadow 20dp around its rectangle, so the shadow extends past
            // the card's edges.
            tempPaint.maskFilter = BlurMaskFilter(DimensionUtils.dp(20).toFloat(), BlurMaskFilter.Blur.NORMAL)

            val   point = points[touchIndex]

            // Card width is the widest text row plus padding, with a floor of 110dp; e.g. with
            // dp(n) = n, title 40, tag 20, detail 90, value 50: max(16+20+40, 6+90) = 96,
            // max(20+max(96, 50), 110) = 116.
            val tempWidth: Float = kotlin.math.max(
                DimensionUtils.dp(16) + tagPaint.measureText(point.tag) + titlePaint.measureText(point.title),
                DimensionUtils.dp(6) + detailPaint.measureText(point.detail)
            )
            val width = kotlin.math.max(
                DimensionUtils.dp(20) + kotlin.math.max(tempWidth, valuePaint.measureText(point.valueText())),
                DimensionUtils.dp(110)
            )
            // The card height is fixed at 100dp whatever the text, and the same value decides
            // whether the card fits below the marker.
            val heightPoint = DimensionUtils.dp(100)
            val cardRadius = DimensionUtils.dp(18)
            var leftX: Float
            var rightX: Float
            var topY: Float
            var bottomY: Float
            val radii: FloatArray
            // Here width is the local card width while this.width is the view's width; the card
            // opens to the right of the column centre only if more than the card width remains to
            // the right, otherwise it opens to the left and ends at the centre.
            if (this.width - points[touchIndex].centerX > width) {
                leftX = points[touchIndex].centerX
                rightX = width + leftX
                // When 100dp or less remains below the marker's centre, the card sits above it
                // with its bottom edge on that centre; otherwise it hangs below with its top edge
                // there.
                if (!(height - points[touchIndex].tempRect.centerY() > heightPoint)) {
                    // Radii pairs run top-left, top-right, bottom-right, bottom-left; zeroing the
                    // last pair squares the bottom-left corner, the one touching the marker when
                    // the card is right and above.
                    radii = floatArrayOf(
                        cardRadius,
                        cardRadius,
                        cardRadius,
                        cardRadius,
                        cardRadius,
                        cardRadius,
                        0f,
                        0f
                    )
                    bottomY = points[touchIndex].tempRect.centerY()
                    topY = bottomY - heightPoint
                } else {
                    // Right and below: the top-left corner is the one on the marker, so it is
                    // square.
                    radii = floatArrayOf(
                        0f, 0f, cardRadius, cardRadius, cardRadius,
                        cardRadius, cardRadius, cardRadius
                    )
                    topY = points[touchIndex].tempRect.centerY()
                    bottomY = heightPoint + topY
                }
            } else {
                leftX = points[touchIndex].centerX - width
                rightX = points[touchIndex].centerX
                if (!(height - points[touchIndex].tempRect.centerY() > heightPoint)) {
                    // Left and above: the bottom-right corner sits on the marker and is square.
                    radii = floatArrayOf(
                        cardRadius,
                        cardRadius,
                        cardRadius,
                        cardRadius,
                        0f,
                        0f,
                        cardRadius,
                        cardRadius
                    )
                    bottomY = points[touchIndex].tempRect.centerY()
                    topY = bottomY - heightPoint
                } else {
                    // Left and below: the top-right corner sits on the marker and is square.
                    radii = floatArrayOf(
                        cardRadius,
                        cardRadius,
                        0f,
                        0f,
                        cardRadius,
                        cardRadius,
                        cardRadius,
                        cardRadius
                    )
                    topY = points[touchIndex].tempRect.centerY()
                    bottomY = heightPoint + topY
                }
            }

            // 阴影向下偏移
            val rectF = RectF(leftX, topY + 14f, rightX, 14f + bottomY)
            // The shadow is drawn before the fill so the opaque card covers it, leaving only the
            // part shifted 14 raw pixels down and the blurred edges visible.
            val mPath = Path()
            mPath.addRoundRect(rectF, radii, Path.Direction.CW)
            canvas?.drawPath(mPath, tempPaint)

            tempPaint.style = Paint.Style.FILL
            tempPaint.color = ContextCompat.getColor(
                context,
                R.color.color_temp_fill
            )
            tempPaint.maskFilter = null
            // The fill uses the unshifted rectangle and the same radii, so its square corner lines
            // up with the shadow's.
            val newRectF = RectF(leftX, topY, rightX, bottomY)
            val newPath = Path()
            newPath.addRoundRect(newRectF, radii, Path.Direction.CW)
            canvas?.drawPath(newPath, tempPaint)

            // The 1dp outline is stroked over the fill on the same rounded shape.
            val storkRectf = RectF(leftX, topY, rightX, bottomY)
            val stokePath = Path()
            tempPaint.style = Paint.Style.STROKE
            tempPaint.strokeWidth = DimensionUtils.dp(1).toFloat()
            tempPaint.color = ContextCompat.getColor(
                context,
                R.color.color_divider_line
            )
            stokePath.addRoundRect(storkRectf, radii, Path.Direction.CW)
            canvas?.drawPath(stokePath, tempPaint)

            val newPoint = points[touchIndex]
            val padding = DimensionUtils.dp(10).toFloat()
            val newLeft = leftX + padding
            // Title baseline is 10dp padding plus the 18dp corner radius below the card top; the
            // value and detail lines are placed at fixed offsets from this baseline.
            val newTop = padding + cardRadius + topY

            canvas?.drawText(newPoint.title, newLeft, newTop, titlePaint)
            if (!TextUtils.isEmpty(newPoint.tag)) {
                val titleWidth = titlePaint.measureText(newPoint.title)
                val tagWidth = tagPaint.measureText(newPoint.tag)
                val tagRadii =
                    floatArrayOf(cardRadius, cardRadius, cardRadius, cardRadius, cardRadius, cardRadius, cardRadius, cardRadius)
                // bottomY minus heightPoint equals topY in both placements, so the pill starts
                // 12dp below the card top and 4dp right of the title, and is the tag width plus
                // 16dp wide and 18dp tall.
                val tagRect = RectF(
                    DimensionUtils.dp(4) + (newLeft + titleWidth),
                    DimensionUtils.dp(12) + bottomY - heightPoint,
                    DimensionUtils.dp(16) + (
                        DimensionUtils.dp(4) + (newLeft + titleWidth) + tagWidth
                    ),
                    DimensionUtils.dp(18) + (DimensionUtils.dp(12) + bottomY - heightPoint)
                )
                val tagPath = Path()
                tagPath.addRoundRect(tagRect, tagRadii, Path.Direction.CW)
                val paint = Paint()
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.isAntiAlias = true
                paint.color = newPoint.tagColor
                canvas?.drawPath(tagPath, paint)
                // tagPaint is centre-aligned, so the tag text is centred on the pill; the 3dp
                // added to the pill's centre puts the baseline low enough to centre the glyphs
                // vertically.
                canvas?.drawText(
                    newPoint.tag,
                    tagRect.centerX(),
                    DimensionUtils.dp(3) + tagRect.centerY(),
                    tagPaint
                )
            }
            canvas?.drawText(
                newPoint.valueText(),
                newLeft,
                DimensionUtils.dp(30) + newTop,
                valuePaint
            )
            canvas?.drawText(
                newPoint.detail,
                newLeft,
                DimensionUtils.dp(52) + newTop,
                detailPaint
            )
        }
    }

    /**
     * The lint warning is suppressed because paths, paints, gradients and the cache bitmap are
     * allocated while drawing.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        try {
            // The whole static chart is redrawn only when cacheDirty is set; otherwise the stored
            // bitmap is drawn as is.
            if (cacheDirty){
                // Bitmap.createBitmap throws for a zero width or height, for example before
                // layout, and the catch below then ends the frame.
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                cacheBitmap.eraseColor(Color.TRANSPARENT)
                val tempCanvas = Canvas(cacheBitmap)

                // With no points the frame ends here, so neither the chart nor the tooltip is
                // drawn, and cacheDirty stays true for the next frame.
                if (points.isEmpty()) return
                val newColumnWidth = DimensionUtils.dp(6).toFloat()
                //绘制高温低温
                points.forEachIndexed { index, it ->
                    if (highlightFirst && index == 0) {
                        // dayPaint is shared by all columns, so its colour is set on every
                        // iteration; otherwise the highlight colour of the first column would
                        // carry over.
                        dayPaint.color = ContextCompat.getColor(
                            context,
                            R.color.text_highlight_today
                        )
                    } else {
                        dayPaint.color = ContextCompat.getColor(
                            context,
                            R.color.text_primary_dark
                        )
                    }
                    // The day title baseline is fixed at dp(19)/2 + dp(2) from the top, centred on
                    // the point's x.
                    tempCanvas.drawText(
                        it.title,
                        it.centerX,
                        DimensionUtils.dp(19) / 2 + DimensionUtils.dp(2),
                        dayPaint
                    )

                    //绘制天气icon
                    val drawable = resources.getDrawable(it.iconRes, null)
                    // Each icon is a 32dp square centred on the point's x, running from 24dp to
                    // 56dp down.
                    drawable.setBounds(
                        it.centerX.toInt() - DimensionUtils.dp(16).toInt(),
                        DimensionUtils.dp(24).toInt(),
                        it.centerX.toInt() + DimensionUtils.dp(16).toInt(),
                        DimensionUtils.dp(56).toInt()
                    )
                    drawable.draw(tempCanvas)

                    //绘制柱状背景
                    if (index % 2 == 0) {
                        // Only even-indexed columns get a background, inset 1dp per side; without
                        // the colour bar the background runs 6dp lower into the space the bar
                        // would use.
                        if (showTopBar) {
                            tempCanvas.drawRect(
                                it.columnLeft + DimensionUtils.dp(1),
                                chartTop,
                                it.columnLeft + columnWidth - DimensionUtils.dp(1),
                                chartTop + chartHeight,
                                columnPaint
                            )
                        } else {
                            tempCanvas.drawRect(
                                it.columnLeft + DimensionUtils.dp(1),
                                chartTop,
                                it.columnLeft + columnWidth - DimensionUtils.dp(1),
                                chartTop + chartHeight + newColumnWidth,
                                columnPaint
                            )
                        }
                    }

                    //绘制坐标点
                    val rectF = it.tempRect
                    val paint = Paint()
                    paint.isAntiAlias = true
                    // A temperature rectangle with zero height becomes a 3dp dot in startColor;
                    // any taller one is drawn as a rounded bar.
                    if (it.tempRect.top == it.tempRect.bottom) {
                        paint.color = it.startColor
                        tempCanvas.drawCircle(
                            rectF.centerX(),
                            rectF.centerY(),
                            DimensionUtils.dp(3).toFloat(),
                            paint
                        )
                    } else {
                        val temp =
                            floatArrayOf(
                                DimensionUtils.dp(3).toFloat(),
                                DimensionUtils.dp(3).toFloat(),
                                DimensionUtils.dp(3).toFloat(),
                                DimensionUtils.dp(3).toFloat(),
                                DimensionUtils.dp(3).toFloat(),
                                DimensionUtils.dp(3).toFloat(),
                                DimensionUtils.dp(3).toFloat(),
                                DimensionUtils.dp(3).toFloat()
                            )
                        val subPath = Path()
                        // The gradient runs vertically from startColor at the bar's top to
                        // endColor at its bottom, and CLAMP keeps the end colours beyond those
                        // edges.
                        paint.shader =
                            LinearGradient(
                                rectF.centerX(),
                                rectF.top,
                                rectF.centerX(),
                                rectF.bottom,
                                it.startColor,
                                it.endColor,
                                Shader.TileMode.CLAMP
                            )
                        subPath.addRoundRect(rectF, temp, Path.Direction.CW)
                        tempCanvas.drawPath(subPath, paint)
                    }

                    //绘制温度
                    if (highlightFirst && index == 0) {
                        // The shared temperaturePaint is recoloured per point, like dayPaint
                        // above.
                        temperaturePaint.color = ContextCompat.getColor(
                            context,
                            R.color.text_highlight_today
                        )
                    } else {
                        temperaturePaint.color = ContextCompat.getColor(
                            context,
                            R.color.text_temperature
                        )
                    }
                    //绘制周温度
                    tempCanvas.drawText(
                        (if (WeatherInfo.weatherUnitF == 0) it.highTemp else NumberUtils.round((it.highTemp - 32) * 5 / 9.0)).toString() + "\u00B0",
                        it.centerX,
                        it.highTempY,
                        temperaturePaint
                    )
                    // Both labels share one rule: when WeatherInfo.weatherUnitF is 0 the stored
                    // value is shown, otherwise it goes through (t − 32) × 5 / 9 and
                    // NumberUtils.round, e.g. 86 → 54 × 5 / 9.0 = 30.0 before rounding.
                    tempCanvas.drawText(
                        (if (WeatherInfo.weatherUnitF == 0) it.lowTemp else NumberUtils.round((it.lowTemp - 32) * 5 / 9.0)).toString() + "\u00B0",
                        it.centerX,
                        it.lowTempY,
                        temperaturePaint
                    )

                    // 绘制顶部色条
                    if (showTopBar) {
                        // Only the two top corners of the 6dp bar are rounded, by 2dp, so its flat
                        // bottom edge has square corners.
                        val floatArray =
                            floatArrayOf(
                                DimensionUtils.dp(2).toFloat(),
                                DimensionUtils.dp(2).toFloat(),
                                DimensionUtils.dp(2).toFloat(),
                                DimensionUtils.dp(2).toFloat(),
                                0f,
                                0f,
                                0f,
                                0f
                            )
                        // Each point's bar takes that point's tagColor, the same colour as its
                        // tooltip tag pill.
                        topBarPaint.color = it.tagColor
                        val rectTop = RectF(
                            it.columnLeft + DimensionUtils.dp(1),
                            chartTop + chartHeight,
                            it.columnLeft + columnWidth - DimensionUtils.dp(1),
                            chartTop + chartHeight + DimensionUtils.dp(6)
                        )
                        val path = Path()
                        path.addRoundRect(rectTop, floatArray, Path.Direction.CW)
                        tempCanvas.drawPath(path, topBarPaint)
                    }
                    // Every column, not just the even ones, gets a 16dp strip along the bottom of
                    // the view.
                    tempCanvas.drawRect(
                        it.columnLeft + DimensionUtils.dp(1),
                        (height - DimensionUtils.dp(16)).toFloat(),
                        it.columnLeft + columnWidth - DimensionUtils.dp(1),
                        (height).toFloat(),
                        bottomBarPaint
                    )
                    // The time label baseline sits 6dp above the view's bottom, inside the strip.
                    tempCanvas.drawText(
                        it.time.toString(),
                        it.centerX,
                        (height - DimensionUtils.dp(6)).toFloat(),
                        timePaint
                    )
                }
                // The finished bitmap is drawn to the real canvas before cacheDirty is cleared, so
                // an exception during the loop leaves the flag set and the next frame rebuilds it.
                canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
                cacheDirty = false
            }else{
                // Touch-only redraws reach this branch, since changing touchIndex does not set
                // cacheDirty.
                canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
            }
            // 绘制提示框
            drawTooltip(canvas)
        } catch (t: Throwable) {
            // Any exception thrown while drawing is printed and the rest of the frame, including
            // the tooltip, is skipped.
            t.printStackTrace()
        }
    }

    // 未限定尺寸时默认为 75
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The local width and height shadow the view's own properties inside this method.
        val parentWidth = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val width = when (parentWidth) {
            MeasureSpec.EXACTLY -> {
                widthSpecSize
            }
            MeasureSpec.AT_MOST -> {
                // With an AT_MOST limit the size is capped at 75 raw pixels, e.g. 300 gives 75 and
                // 50 gives 50.
                Math.min(75, widthSpecSize)
            }
            else -> {
                75
            }
        }

        val parentHeight = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize =  MeasureSpec.getSize(heightMeasureSpec)
        val height = when (parentHeight) {
            MeasureSpec.EXACTLY -> {
                heightSpecSize
            }
            MeasureSpec.AT_MOST -> {
                Math.min(75, heightSpecSize)
            }
            else -> {
                75
            }
        }

        // Both dimensions are raw pixel counts; no padding or density is applied.
        setMeasuredDimension(width, height)
    }

    //手势判断
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The default handling runs first so its result can be returned for actions this method
        // doesn't handle.
        val result = super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                // With no points the default handling decides the result and touchIndex is left
                // unchanged.
                if (points.size == 0) return super.onTouchEvent(event)
                for (i in points.indices) {
                    // The first column whose range holds x wins, and bounds are inclusive, so a
                    // shared edge goes to the lower index; if no column matches, the previous
                    // touchIndex stays.
                    if (event.x >= points[i].columnLeft && event.x <= (points[i].columnLeft + columnWidth)) {
                        touchIndex = i
                        break
                    }
                }
                // Only a redraw is requested; the cached chart is reused and just the tooltip
                // changes.
                postInvalidate()
                // Returning true for ACTION_DOWN keeps the MOVE events of the gesture coming to
                // this view, so the tooltip follows the finger.
                return true
            }
        }
        // Up, cancel and other actions return the default result and leave touchIndex as it was,
        // so the tooltip stays visible after the finger lifts.
        return result
    }
}
