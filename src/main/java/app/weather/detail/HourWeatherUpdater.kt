/*
 * Builds the hourly temperature chart on the weather detail screen from a list of forecasts. At
 * most 24 hours are used, reversed when the view aligns to the end. Each hour becomes a
 * HourWeatherPoint placed in a fixed-width slot, with its y position scaled between the lowest and
 * highest temperatures. The view's fill paint gets a vertical gradient that starts at the warmest
 * hour. Finally the view's cache flag and enabled flag are set and a layout and redraw are
 * requested.
 */
package app.weather.detail

import android.graphics.LinearGradient
import kotlin.math.roundToInt
import android.graphics.Shader
import androidx.core.content.ContextCompat
import ui.binding.WeatherActivityBinding
import app.weather.click.HourWeatherPoint
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import app.news.util.dpToPx

class HourWeatherUpdater(
    private val activity: WeatherDetailActivity,
    private val points: List<WeatherInfo>
) {

    fun update() {
        val detailViewModel = activity.binding as WeatherActivityBinding
        val hourView = detailViewModel.hourWeatherView
        if (points.isNotEmpty()) {
            var maxTemp = Int.MIN_VALUE
            var minTemp = Int.MAX_VALUE

            hourView.hours.clear()
            // Each hour gets a fixed 76dp slot. The first center is at 10 + 38 = 48dp, the next at
            // 124dp, and so on.
            hourView.itemWidth = 76.dpToPx()
            var startX = 10.dpToPx()

            var todayIndex = 0
            var hourPoints = points
            if (hourView.alignEnd) {
                // The shown points are drawn in reversed order, so the first one ends up last.
                hourPoints = points.take(24).reversed()
                // After reversing, the earliest point is last, so that slot is labelled as now.
                todayIndex = hourPoints.size - 1
            }
            // Index of the warmest hour; its point starts the fill gradient.
            var maxIndex = 0
            hourPoints.forEachIndexed { index, info ->
                if (index in 0..23) {
                    val showHour = if (index == todayIndex) {
                        hourView.context.getString(R.string.time_now)
                    } else {
                        "${info.showHour}:00"
                    }
                    val icon = info.resId
                    // A missing main block counts as 0 degrees.
                    val temperature = info.main?.let { it.temp.roundToInt() } ?: 0
                    // Strict comparison keeps the first hour when several share the highest
                    // temperature.
                    if (temperature > maxTemp) {
                        maxTemp = temperature
                        maxIndex = index
                    }
                    if (temperature < minTemp) {
                        minTemp = temperature
                    }
                    val point = HourWeatherPoint(showHour, icon, temperature)
                    // Slots are itemWidth wide and start at 10dp. The stored value is the
                    // slot's horizontal center.
                    point.x = startX + hourView.itemWidth / 2
                    startX += hourView.itemWidth
                    hourView.hours.add(point)
                }
            }

            val maxTempValue = maxTemp + 2
            // Normally the floor is 2 degrees below the minimum. A minimum of exactly 0 or 1 uses
            // 0 as the floor instead.
            val minTempValue = if (minTemp in 0..1) {
                0
            } else {
                minTemp - 2
            }
            val tempDiff = maxTempValue - minTempValue
            hourView.hours.forEachIndexed { index, point ->
                val percentage = (point.temperature - minTempValue).toFloat() / tempDiff
                val percent = (hourView.chartPadding - percentage * hourView.chartPadding)
                point.y = hourView.chartHeight + percent

                if (index == maxIndex) {
                    val radialPosY = point.y
                    // The gradient runs vertically from the warmest point's y down to a fixed
                    // 200dp. It clamps beyond those ends.
                    val radialRadius = 200.dpToPx()
                    hourView.fillPaint.shader = LinearGradient(
                        0f, radialPosY.toFloat(),
                        0f, radialRadius.toFloat(),
                        ContextCompat.getColor(hourView.context, R.color.weather_hour_solid_conners),
                        ContextCompat.getColor(hourView.context, R.color.weather_hour_solid_color),
                        Shader.TileMode.CLAMP
                    )
                }
            }

            hourView.cacheDirty = true
            hourView.enabled = true
            hourView.requestLayout()
            hourView.postInvalidate()
        }

    }
}
