/*
 * Fills the weather detail screen's daily section from a list of daily forecasts. The first entry
 * supplies the sunrise, sunset and sun-time labels. Each day becomes a DayWeatherData item in the
 * day chart view, with its temperatures scaled to the 0–1 range the chart uses. The view's
 * label-width fields are widened to fit the text, and the view is asked to lay out and redraw. The
 * summary labels for the lowest temperature and the rain-day count are then read back from that
 * view.
 */
package app.weather.detail

import ui.binding.WeatherActivityBinding
import kotlin.math.roundToInt
import app.weather.click.DayWeatherData
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo

class DayWeatherUpdater(
    private val dataList: List<WeatherInfo>,
    private val activity: WeatherDetailActivity
) {

    /**
     * Chart work happens only when there are forecasts. With an empty list the summary labels at
     * the end still run and show whatever the view held before.
     */
    fun update() {
        if (dataList.isNotEmpty()) {
            val data = dataList[0]
            (activity.binding as WeatherActivityBinding).tvSunRise.text = data.getSunRiseTime()
            (activity.binding as WeatherActivityBinding).tvSunSet.text = data.getSunSetTime()
            (activity.binding as WeatherActivityBinding).tvSunTime.text = data.getSunTime()
        }

        val daysView = (activity.binding as WeatherActivityBinding).dayWeatherView
        if (dataList.isNotEmpty()) {
            // Sentinels, so the first day always replaces both extremes.
            var maxTemp = Int.MIN_VALUE
            var minTemp = Int.MAX_VALUE
            // The day with the lowest minimum is re-found on every call, so the old summary and
            // items are reset first.
            daysView.mMinTemp = 0
            daysView.mMinTempDate = ""
            daysView.rainDays = 0
            daysView.days.clear()

            for ((index, day) in dataList.withIndex()) {
                val dayTime = if (index == 0) {
                    daysView.context.getString(R.string.time_today)
                } else {
                    daysView.context.getString(day.showWeekDayResId)
                }
                val icon = day.resId
                if (day.weather?.isRainDay() == true) {
                    daysView.rainDays += 1
                }
                // A day with no main block counts as 0 degrees for both extremes.
                val tempMin = day.main?.let { it.tempMin.roundToInt() } ?: 0
                val tempMax = day.main?.let { it.tempMax.roundToInt() } ?: 0
                if (tempMax > maxTemp) {
                    maxTemp = tempMax
                }
                // A strict comparison keeps the earliest day when several share the lowest
                // minimum.
                if (tempMin < minTemp) {
                    daysView.mMinTemp = tempMin
                    daysView.mMinTempDate = day.getCurrentDate()
                    minTemp = tempMin
                }
                val dayData = DayWeatherData(dayTime, icon, tempMin, tempMax)
                daysView.days.add(dayData)
            }

            // The range is padded by 2 degrees each way so no bar touches the chart edge. For
            // example, minimum 10 and maximum 20 give a range of 8 to 22 (a span of 14), so a 10
            // becomes 1 − 2/14 ≈ 0.86 and a 20 becomes ≈ 0.14.
            val maxTempValue = maxTemp + 2
            val minTempValue = minTemp - 2
            val tempDiff = maxTempValue - minTempValue
            for (dayData in daysView.days) {
                dayData.minTemperatureValue =
                    1.0 - (dayData.minTemperature - minTempValue) * 1.0 / tempDiff
                dayData.maxTemperatureValue =
                    1.0 - (dayData.maxTemperature - minTempValue) * 1.0 / tempDiff

                // These three widths only grow here and are never reset in this method. The view
                // ends up with the widest day label, maximum text and minimum text seen.
                var iconWidth = daysView.labelPaint.measureText(dayData.time)
                if (iconWidth > daysView.iconOffset) {
                    daysView.iconOffset = iconWidth
                }

                iconWidth = daysView.valuePaint.measureText(dayData.maxTemperatureText)
                if (iconWidth > daysView.labelWidth) {
                    daysView.labelWidth = iconWidth
                }

                iconWidth = daysView.valuePaint.measureText(dayData.minTemperatureText)
                if (iconWidth > daysView.rightMargin) {
                    daysView.rightMargin = iconWidth
                }
            }
            // Both flags are set before requestLayout and postInvalidate so the next measure and
            // draw use the new items.
            daysView.needsRedraw = true
            daysView.measureByItems = true
            daysView.requestLayout()
            daysView.postInvalidate()
        }

        (activity.binding as WeatherActivityBinding).tvMinTemp.text = daysView.getMinTemp()
        val date = daysView.mMinTempDate
        (activity.binding as WeatherActivityBinding).tvMinTempDate.text =
            activity.getString(R.string.weather_detail_last_temperature_date, date)
        (activity.binding as WeatherActivityBinding).tvRainDays.text = activity.getString(
            R.string.weather_detail_rain_days,
            (activity.binding as WeatherActivityBinding).dayWeatherView.rainDays.toString()
        )
    }

}
