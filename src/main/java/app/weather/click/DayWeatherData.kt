/*
 * Holds one day's forecast; the text getters add a degree sign and convert by (t - 32) * 5 / 9
 * when weatherUnitF is nonzero.
 */
package app.weather.click

import com.telrenia.android.localnews.weather.data.WeatherConst
import kotlin.math.roundToInt

data class DayWeatherData(
    val time: String,
    val weatherRes: Int,
    val minTemperature: Int,
    val maxTemperature: Int
) {
    val maxTemperatureText: String
        get() = if (WeatherConst.weatherUnitF == 0) {
            maxTemperature.toString() + "°"
        } else {
            // The multiply stays in Int but division by 9.0 is floating, so 50 gives 18*5 = 90,
            // 90/9.0 = 10.0 before roundToInt.
            ((maxTemperature - 32) * 5 / 9.0).roundToInt().toString() + "°"
        }
    /**
     * Same rule as the max: 33 gives 5 / 9.0 ≈ 0.56, which rounds to "1°"; with weatherUnitF 0 it
     * stays "33°".
     */
    val minTemperatureText: String
        get() = if (WeatherConst.weatherUnitF == 0) {
            minTemperature.toString() + "°"
        } else {
            ((minTemperature - 32) * 5 / 9.0).roundToInt().toString() + "°"
        }

    var minTemperatureValue =0.0
    var maxTemperatureValue =0.0
}
