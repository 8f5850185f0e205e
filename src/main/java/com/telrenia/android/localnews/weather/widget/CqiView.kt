/*
 * Draws a horizontal level indicator: a four-segment gradient track with a filled, outlined circle
 * whose position follows level. Custom drawing and measuring happen only while compact is true;
 * otherwise onDraw adds nothing and onMeasure defers to View. The first draw after needsRedraw is
 * set renders everything into a cached bitmap and clears the flag. Later draws only copy that
 * bitmap, so a change to level, fillColor or size shows up only after needsRedraw is true again.
 */
package com.telrenia.android.localnews.weather.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.telrenia.android.localnews.R
import kotlin.math.min
import app.kotlin.internal.AppUtils

class CqiView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Gates both the custom drawing and the custom measuring. When false, no track or circle is
     * drawn.
     */
    @JvmField
    var compact: Boolean = false
    /**
     * Fraction of the track where the circle's centre sits: 0 at the left end, 1 at the right end,
     * 0.5 in the middle.
     */
    @JvmField
    var level: Float = 0f
    @JvmField
    var fillColor: Int = 0

    /**
     * Set to true to force the next onDraw to rebuild cacheBitmap. onDraw resets it to false after
     * a full render.
     */
    @JvmField
    var needsRedraw = true
    private lateinit var cacheBitmap: Bitmap

    @JvmField
    val preferredWidth = 250

    @JvmField
    val preferredHeight = 50f

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        try {
            val circleRadis = AppUtils.dpToPx(9)
            val circleStrokeW = AppUtils.dpToPx(4)
            // The left and right inset equals the circle radius plus the stroke width, so the
            // outlined circle stays inside the view at level 0 or 1.
            val minCenterY = circleRadis + circleStrokeW
            val minCenterX = minCenterY

            // Render once into an off-screen bitmap and reuse it until needsRedraw is set again
            if (compact && needsRedraw) {
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                cacheBitmap.eraseColor(Color.TRANSPARENT)
                val bitmapCanvas = Canvas(cacheBitmap)

                // The four segments share the width left after both insets. For example, width 250
                // px with minCenterX 25 px gives (250 - 50) / 4 = 50 px per segment.
                val itemGap = ((width.toFloat() - 2 * minCenterX) / 4).toDouble()
                // Vertical centre of the view. Each segment is dpToPx(5) above and below it, and
                // the circle is centred on it.
                val top = height.toDouble() / 2

                // Four gradient segments, rounded only at the outer ends
                for (i in 0..3) {
                    val colors: IntArray
                    val radis: FloatArray
                    when (i) {
                        0 -> {
                            colors = intArrayOf(
                                getContext().getColor(R.color.cqi_level_1_left),
                                getContext().getColor(R.color.cqi_level_1_right)
                            )
                            radis = floatArrayOf(AppUtils.dpToPx(5),
                                AppUtils.dpToPx(5),
                                0f, 0f, 0f, 0f,
                                AppUtils.dpToPx(5),
                                AppUtils.dpToPx(5))
                        }
                        3 -> {
                            colors = intArrayOf(
                                getContext().getColor(R.color.cqi_level_3_right),
                                getContext().getColor(R.color.cqi_level_4_right)
                            )
                            radis = floatArrayOf(0f, 0f,
                                AppUtils.dpToPx(5),
                                AppUtils.dpToPx(5),
                                AppUtils.dpToPx(5),
                                AppUtils.dpToPx(5),
                                0f, 0f)
                        }
                        2 -> {
                            colors = intArrayOf(
                                getContext().getColor(R.color.cqi_level_2_right),
                                getContext().getColor(R.color.cqi_level_3_right)
                            )
                            radis = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                        }
                        else -> {
                            colors = intArrayOf(
                                getContext().getColor(R.color.cqi_level_1_right),
                                getContext().getColor(R.color.cqi_level_2_right)
                            )
                            radis = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                        }

                    }

                    val paint = Paint()
                    val rect = RectF((minCenterX + itemGap * i).toFloat(),
                        (top - AppUtils.dpToPx(5)).toFloat(),
                        (minCenterX + itemGap * (i + 1)).toFloat(), (top + AppUtils.dpToPx(5)).toFloat())
                    paint.shader = LinearGradient(rect.left,
                        rect.centerY(),
                        rect.right,
                        rect.centerY(),
                        colors[0],
                        colors[1],
                        Shader.TileMode.CLAMP)
                    val levelPath = Path()
                    levelPath.addRoundRect(rect,
                        radis,
                        Path.Direction.CW)
                    bitmapCanvas.drawPath(levelPath, paint)
                }

                // The track spans 4 × itemGap, which equals width - 2 × minCenterX, so the circle
                // always lands on it. For example, width 250, minCenterX 25 and level 0.5 give 25
                // + 200 × 0.5 = 125.
                val cx = minCenterX + (width - 2 * minCenterX) * level
                val cy = top.toFloat()
                val courclePaint = Paint()
                courclePaint.color = fillColor
                courclePaint.style = Paint.Style.FILL
                courclePaint.isAntiAlias = true

                val strokePaint = Paint()
                strokePaint.color = context.getColor(R.color.cqi_level_circle_stroke)
                strokePaint.style = Paint.Style.STROKE
                strokePaint.strokeWidth = circleStrokeW
                strokePaint.isAntiAlias = true

                // The fill is drawn first so the stroke ring lies over the circle's edge.
                bitmapCanvas.drawCircle(cx, cy, circleRadis, courclePaint)
                bitmapCanvas.drawCircle(cx, cy, circleRadis, strokePaint)

                canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
                needsRedraw = false
            } else if (compact) {
                // Reuses the bitmap from the last full render without repainting.
                canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
            }
        } catch(e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * In compact mode the width takes the spec size for EXACTLY and AT_MOST, and 75 for
     * UNSPECIFIED. The height is capped at 75 under AT_MOST, so AT_MOST 200 gives 75.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (compact) {
            var width = 0
            val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
            val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
            when (modeWidth) {
                MeasureSpec.EXACTLY -> {
                    width = sizeWidth
                }
                MeasureSpec.AT_MOST -> {
                    width = sizeWidth
                }
                MeasureSpec.UNSPECIFIED -> {
                    width = 75
                }
            }

            var height = 0
            val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
            val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
            when (modeHeight) {
                MeasureSpec.EXACTLY -> {
                    height = sizeHeight
                }
                MeasureSpec.AT_MOST -> {
                    height = min(75, sizeHeight)
                }
                MeasureSpec.UNSPECIFIED -> {
                    height = 75
                }
            }

            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
