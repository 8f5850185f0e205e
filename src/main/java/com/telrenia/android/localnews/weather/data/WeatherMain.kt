/*
 * Holds the temperature, dew point, pressure, humidity and air-quality values mapped by Gson, and
 * renders them as display text. Each temperature string checks WeatherConst.weatherUnitF: at 0 it
 * prints the stored value rounded, otherwise it converts Fahrenheit to Celsius first. Unit
 * suffixes come either from WeatherConst.unit or from hardcoded ℉ and ℃ signs, depending on the
 * accessor.
 */
package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.telrenia.android.localnews.R
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

data class WeatherMain(
    val temp: Float = 0f,
    @SerializedName("temp_min")
    var tempMin: Float = 0f,
    @SerializedName("temp_max")
    var tempMax: Float = 0f,
    @SerializedName("dewpoint")
    val dewPoint: Float?,
    val pressure: Float?,
    val humidity: Float?,
    val aqi : Int?
) {

    fun getDewPointDes(): String{
        val dewPointDes: String
        if (WeatherConst.weatherUnitF == 0) {
            // A null dew point is shown as 0, or as -18 after conversion, since (0 - 32) * 5 / 9 ≈
            // -17.8.
            dewPointDes = (dewPoint ?: 0f).roundToInt().toString()
        } else {
            dewPointDes = changeFToC(dewPoint ?: 0f)
        }
        return dewPointDes
    }

    fun getHumidityDes(context: Context): String? {
        // toInt truncates, so 67.9 is shown as "67%"; a null humidity returns null rather than a
        // string.
        return humidity?.let { context.getString(R.string.weather_humidity, "${it.toInt()}%") }
    }

    fun getMaxTempDes(): String{
        return if(WeatherConst.weatherUnitF == 0) "${tempMax.roundToInt()}" else changeFToC(tempMax)
    }

    fun getMinTempDes(): String{
        return if(WeatherConst.weatherUnitF == 0) "${tempMin.roundToInt()}" else changeFToC(tempMin)
    }

    fun getMaxTempWithUnit(): String {
        return "${getMaxTempDes()}${WeatherConst.unit}"
    }
    fun getMinTempWithUnit(): String {
        return "${getMinTempDes()}${WeatherConst.unit}"
    }

    val rangTempDes: String get(){
        // Both halves carry their own unit sign, e.g. max 86 and min 68 convert to "30℃/20℃".
        return if(WeatherConst.weatherUnitF == 0) "${tempMax.roundToInt()}℉/${tempMin.roundToInt()}℉" else "${changeFToC(tempMax)}℃/${changeFToC(tempMin)}℃"
    }

    fun getRangTempDesOneUnit(): String{
        // Unlike rangTempDes, only one unit sign is appended, at the end.
        return if(WeatherConst.weatherUnitF == 0) "${tempMax.roundToInt()}/${tempMin.roundToInt()}℉" else "${changeFToC(tempMax)}/${changeFToC(tempMin)}℃"
    }

    val tempDes: String get(){
        return if(WeatherConst.weatherUnitF == 0) "${temp.roundToInt()}" else changeFToC(temp)
    }

    val tempWithUnit: String get() {
        return "${tempDes}${WeatherConst.unit}"
    }

    fun getAqi(context: Context): String? {
        // Values 1 to 5 each get their own label, any other non-null value reuses the level-2
        // text, and null stays null.
        return when (aqi) {
            1 -> context.getString(R.string.air_quality_1)
            2 -> context.getString(R.string.air_quality_2)
            3 -> context.getString(R.string.air_quality_3)
            4 -> context.getString(R.string.air_quality_4)
            5 -> context.getString(R.string.air_quality_5)
            null -> null
            else -> context.getString(R.string.air_quality_2)
        }
    }

    private fun changeFToC(fWatch: Float): String{
        // Rounds the converted Celsius value with no unit sign, e.g. 50 gives 10.
        return "${((fWatch - 32) * 5 / 9.0).roundToInt()}"
    }
}
