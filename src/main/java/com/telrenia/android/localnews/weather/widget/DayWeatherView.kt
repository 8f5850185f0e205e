/*
 * Draws a vertical list of daily forecast rows into a cached bitmap; each row has a day label, a
 * weather icon, two temperature texts and a range bar. When measureByItems is set, onMeasure
 * derives itemHeight from the row count, and onDraw places row i at centre i × itemHeight +
 * itemHeight / 2. The mirrored attribute flips the layout: label and icon go to the right edge,
 * temperatures and bar to the left. Only the first draw after needsRedraw is set re-renders, so
 * changes to days or offsets appear once that flag is true again.
 */
package com.telrenia.android.localnews.weather.widget

import android.annotation.SuppressLint
import kotlin.math.roundToInt
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import kotlin.math.min
import app.weather.click.DayWeatherData
import app.kotlin.internal.AppUtils

class DayWeatherView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * One row per entry, drawn top to bottom in list order.
     */
    var days: ArrayList<DayWeatherData> = arrayListOf()

    var measureByItems = false

    /**
     * Row height in pixels. It starts at 52 dp, but onMeasure overwrites it when the view gets an
     * exact height with measureByItems set.
     */
    private var itemHeight = AppUtils.dpToPx(52)

    var needsRedraw = true

    private lateinit var cacheBitmap: Bitmap

    /**
     * Width of the bar track. drawBar scales the temperature fractions by this value.
     */
    private var barMaxWidth = AppUtils.dpToPx(78)

    /**
     * Extra horizontal gap, in pixels, between the label's start edge and the icon.
     */
    var iconOffset = 0f

    /**
     * Space reserved beside the bar for the maximum-temperature text.
     */
    var labelWidth = 0f

    /**
     * Inset from the right edge for the non-mirrored temperature column.
     */
    var rightMargin = 0F

    var mMinTemp = 0

    var mMinTempDate = ""

    var rainDays = 0

    private var mirrored = false

    val labelPaint = TextPaint().apply {
        color = context.getColor(R.color.color_common_primary)
        isAntiAlias = true
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            18f,
            resources.displayMetrics)
        textAlign = Paint.Align.LEFT
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    val valuePaint = TextPaint().apply {
        color = context.getColor(R.color.color_common_primary)
        isAntiAlias = true
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            20f,
            resources.displayMetrics)
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        textAlign = Paint.Align.LEFT
    }

    init {
        attrs?.let {
            // Reads the first attribute of the DayWeatherView styleable as the mirrored flag. The
            // TypedArray is recycled even when reading throws an Exception.
            val t = context.obtainStyledAttributes(it, R.styleable.DayWeatherView)
            try {
                mirrored = t.getBoolean(0, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            t.recycle()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        try {
            // Render once into an off-screen bitmap and reuse it until needsRedraw is set again
            if (needsRedraw) {
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                cacheBitmap.eraseColor(Color.TRANSPARENT)
                val bitmapCanvas = Canvas(cacheBitmap)

                // With no days, the method returns before copying the bitmap and before clearing
                // needsRedraw. Nothing is drawn, and the next draw renders again.
                if (days.isNullOrEmpty()) {
                    return
                }

                days.forEachIndexed { index, dayWeatherData ->
                    val centerV = index * itemHeight + itemHeight / 2
                    // The label side is inset 16 dp from the left edge, or from the right edge
                    // when mirrored.
                    val startX = if (mirrored) {
                        width - AppUtils.dpToPx(16)
                    } else {
                        0F + AppUtils.dpToPx(16)
                    }

                    if (mirrored) {
                        // labelPaint aligns text to the left, so the measured width is subtracted
                        // to end the label at startX.
                        bitmapCanvas.drawText(dayWeatherData.time,
                            startX - labelPaint.measureText(dayWeatherData.time),
                            centerV + AppUtils.dpToPx(6),
                            labelPaint)
                    } else {
                        bitmapCanvas.drawText(dayWeatherData.time,
                            startX,
                            centerV + AppUtils.dpToPx(6),
                            labelPaint)
                    }

                    val weatherIcon =
                        context.getDrawable(dayWeatherData.weatherRes)
                    // The icon is a 32 dp square. When mirrored, its right edge sits iconOffset +
                    // 12 dp left of startX; otherwise its left edge sits iconOffset + 12 dp right
                    // of startX.
                    val iconCenter = (if (mirrored) {
                        startX - iconOffset - AppUtils.dpToPx(32) - AppUtils.dpToPx(12)
                    } else {
                        startX + iconOffset + AppUtils.dpToPx(12)
                    }).toInt()
                    weatherIcon?.setBounds(iconCenter,
                        (centerV - AppUtils.dpToPx(16)).toInt(),
                        iconCenter + AppUtils.dpToPx(32).toInt(),
                        (centerV + AppUtils.dpToPx(16)).toInt())
                    weatherIcon?.draw(bitmapCanvas)

                    val maxTempX: Float
                    // The baseline is 6 dp below the row centre so the text sits about centred on
                    // it.
                    val startY = centerV + AppUtils.dpToPx(6)
                    if (mirrored) {
                        // Mirrored layout: temperatures and bar start from the left edge
                        val maxTempPath = dayWeatherData.maxTemperatureText
                        maxTempX = 0F + AppUtils.dpToPx(16)
                        bitmapCanvas.drawText(maxTempPath, maxTempX, startY, valuePaint)

                        // In the mirrored layout the bar starts after the 16 dp inset, 8 raw
                        // pixels and labelWidth, and runs barMaxWidth to the right. The minimum
                        // text follows 16 dp after the bar's end.
                        val maxBarStartX = AppUtils.dpToPx(16) + 8 + labelWidth
                        val maxBarEndX = maxBarStartX + barMaxWidth

                        drawBar(maxBarStartX,
                            centerV,
                            maxBarEndX,
                            bitmapCanvas,
                            dayWeatherData)

                        bitmapCanvas.drawText(dayWeatherData.minTemperatureText,
                            maxBarEndX + AppUtils.dpToPx(16),
                            startY,
                            valuePaint)
                    } else {
                        val maxTempPath = dayWeatherData.minTemperatureText
                        // The text at this x is drawn left-aligned, so it extends to the right
                        // into rightMargin.
                        maxTempX = width - rightMargin - AppUtils.dpToPx(16)
                        bitmapCanvas.drawText(maxTempPath, maxTempX, startY, valuePaint)
                        // The bar ends 8 dp left of the text at maxTempX and starts barMaxWidth
                        // earlier. maxTemperatureText is then placed labelWidth + 8 dp left of the
                        // bar's start.
                        val maxBarEndX = width - rightMargin - AppUtils.dpToPx(8) - AppUtils.dpToPx(16)

                        val maxBarStartX = maxBarEndX - barMaxWidth

                        drawBar(maxBarStartX,
                            centerV,
                            maxBarEndX,
                            bitmapCanvas,
                            dayWeatherData)

                        bitmapCanvas.drawText(dayWeatherData.maxTemperatureText,
                            maxBarStartX - labelWidth - AppUtils.dpToPx(8),
                            startY,
                            valuePaint)
                    }

                }
                canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
                needsRedraw = false
            } else {
                canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the full track from barStartX to realEndX, 4 dp tall with 2 dp corners, in
     * color_bar_weather. It then overlays the day's range in the same shape with a gradient. Both
     * callers pass realEndX = barStartX + barMaxWidth, so the range fractions map onto the track.
     */
    private fun drawBar(
        barStartX: Float,
        centerV: Float,
        realEndX: Float,
        bitmapCanvas: Canvas,
        dayWeatherData: DayWeatherData,
    ) {
        val paint = Paint()
        val radius = floatArrayOf(AppUtils.dpToPx(2),
            AppUtils.dpToPx(2),
            AppUtils.dpToPx(2),
            AppUtils.dpToPx(2),
            AppUtils.dpToPx(2),
            AppUtils.dpToPx(2),
            AppUtils.dpToPx(2),
            AppUtils.dpToPx(2))

        paint.color = context.getColor(R.color.color_bar_weather)
        bitmapCanvas.drawPath(Path().apply {
            addRoundRect(
                RectF(barStartX,
                    centerV - AppUtils.dpToPx(2),
                    realEndX,
                    centerV + AppUtils.dpToPx(2)),
                radius,
                Path.Direction.CW)
        },
            paint)

        // Temperature range as fractions of the bar width
        val startX = barStartX + (dayWeatherData.minTemperatureValue * barMaxWidth).toFloat()
        // For example, min 0.2, max 0.7 and barMaxWidth 200 px fill from barStartX + 40 to
        // barStartX + 140.
        val endX = barStartX + (dayWeatherData.maxTemperatureValue * barMaxWidth).toFloat()

        val rectF = RectF(startX,
            centerV - AppUtils.dpToPx(2),
            endX,
            centerV + AppUtils.dpToPx(2))
        val paint2 = Paint().apply {
            // The gradient runs right to left, so color_temperature_bar_end sits at the right edge
            // and color_temperature_bar_start at the left.
            shader = LinearGradient(rectF.right,
                rectF.centerY(),
                rectF.left,
                rectF.centerY(),
                context.getColor(R.color.color_temperature_bar_end),
                context.getColor(R.color.color_temperature_bar_start),
                Shader.TileMode.CLAMP)
        }
        bitmapCanvas.drawPath(Path().apply {
            addRoundRect(rectF,
                radius,
                Path.Direction.CW)
        },
            paint2)
    }

    fun getMinTemp(): String {
        // mMinTemp is treated as Fahrenheit. It is returned as is when weatherUnitF is 0.
        // Otherwise it is converted, e.g. 50 gives (50 - 32) × 5 / 9.0 = 10.0 before being passed
        // to roundToInt.
        if (WeatherConst.weatherUnitF == 0) {
            // For example, mMinTemp 12 gives "12°".
            return StringBuilder().apply {
                append(mMinTemp)
                append('°')
            }.toString()
        } else {
            // For example, 33 gives 5 / 9.0 ≈ 0.56, which rounds to 1, giving "1°".
            return "${((mMinTemp - 32) * 5 / 9.0).roundToInt()}°"
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (measureByItems) {
            // Exact height is split across the items; otherwise height follows the item count
            var height = 75
            val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
            val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
            when (modeHeight) {
                MeasureSpec.EXACTLY -> {
                    height = sizeHeight
                    if (days.size > 0) {
                        // Integer division spreads the exact height over the rows. For example,
                        // 500 / 3 gives itemHeight 166, leaving 2 px unused at the bottom.
                        itemHeight = (height / days.size).toFloat()
                    }
                }
                else -> {
                    if (days.size > 0) {
                        // Non-exact modes size the view to fit every row at the current
                        // itemHeight. With no days the height stays 75.
                        height = (itemHeight * days.size).toInt()
                    }
                }
            }

            var width = 0
            val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
            val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
            when (modeWidth) {
                MeasureSpec.EXACTLY -> {
                    width = sizeWidth
                }
                MeasureSpec.AT_MOST -> {
                    // Under AT_MOST the width is capped at 75, so AT_MOST 400 yields 75.
                    width = min(75, sizeWidth)
                }
                MeasureSpec.UNSPECIFIED -> {
                    width = 75
                }
            }

            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
