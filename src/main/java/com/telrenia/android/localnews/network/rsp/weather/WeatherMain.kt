/*
 * Holds the main weather readings that Gson reads from JSON and turns them into display strings,
 * colours and drawables. Every temperature getter reads the shared WeatherInfo.weatherUnitF flag
 * on each access. When the flag is 0 it shows the stored value rounded; otherwise it converts from
 * Fahrenheit to Celsius. The air-quality level aqi drives a text label, a colour, a rounded
 * background and an icon, each built afresh per call from a Context, with nothing cached in the
 * object.
 */
package com.telrenia.android.localnews.network.rsp.weather

import a4.NumberUtils
import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.telrenia.android.localnews.R
import com.google.gson.annotations.SerializedName
import utils.DimensionUtils
import androidx.core.content.ContextCompat

/**
 * humidity and aqi are nullable, and the methods below that depend on them return null for a
 * missing value rather than a placeholder, except getAqiIcon.
 */
data class WeatherMain(
    val temp: Float = 0f,
    @field:SerializedName("temp_min")
    val tempMin: Float = 0f,
    @field:SerializedName("temp_max")
    val tempMax: Float = 0f,
    val humidity: Int?,
    val aqi: Int?
) {
    /**
     * For example, 50 and 68 with a non-zero flag become (50−32)×5/9 = 10 and (68−32)×5/9 = 20
     * before rounding, joined with ℃ signs.
     */
    val rangTempDes: String
        get() = if (WeatherInfo.weatherUnitF == 0) {
            "${NumberUtils.roundFloat(tempMin)}℉/${NumberUtils.roundFloat(tempMax)}℉"
        } else {
            "${changeFToC(tempMin)}℃/${changeFToC(tempMax)}℃"
        }

    /**
     * Dividing by 9.0 moves the arithmetic into Double; 77 gives 45×5/9 = 25 before
     * NumberUtils.roundDouble.
     */
    private fun changeFToC(weatherF: Float) =
        NumberUtils.roundDouble((weatherF - 32) * 5 / 9.0).toString()

    /**
     * Returns only the number without a unit sign, unlike rangTempDes, so the caller supplies the
     * unit.
     */
    val tempDes: String
        get() = if (WeatherInfo.weatherUnitF == 0) {
            NumberUtils.roundFloat(temp).toString()
        } else {
            changeFToC(temp)
        }

    val maxTempDes: String
        get() = if (WeatherInfo.weatherUnitF == 0) {
            NumberUtils.roundFloat(tempMax).toString()
        } else {
            changeFToC(tempMax)
        }

    val minTempDes: String
        get() = if (WeatherInfo.weatherUnitF == 0) {
            NumberUtils.roundFloat(tempMin).toString()
        } else {
            changeFToC(tempMin)
        }

    /**
     * Returns null when humidity is missing; otherwise a value such as "65%" is placed into the
     * weather_humidity string resource.
     */
    fun getHumidityDes(context: Context) =
        humidity?.let {
            context.getString(R.string.weather_humidity, "$it%")
        }

    fun getAqi(context: Context): String? =
        when (aqi) {
            null -> null
            1 -> context.getString(R.string.aqi_1)
            2 -> context.getString(R.string.aqi_2)
            3 -> context.getString(R.string.aqi_3)
            4 -> context.getString(R.string.aqi_4)
            5 -> context.getString(R.string.aqi_5)
            else -> context.getString(R.string.aqi_2)
        }

    fun getGradientBg(context: Context): GradientDrawable? {
        if (aqi == null) {
            return null
        }
        // Both gradient colours are identical, so the result is a solid fill of the level colour,
        // with unknown levels using the level-2 colour as in getAqi.
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP, when (aqi) {
                1 -> intArrayOf(ContextCompat.getColor(context, R.color.night_aqi_1), ContextCompat.getColor(context, R.color.night_aqi_1))
                2 -> intArrayOf(ContextCompat.getColor(context, R.color.night_aqi_2), ContextCompat.getColor(context, R.color.night_aqi_2))
                3 -> intArrayOf(ContextCompat.getColor(context, R.color.night_aqi_3), ContextCompat.getColor(context, R.color.night_aqi_3))
                4 -> intArrayOf(ContextCompat.getColor(context, R.color.night_aqi_4), ContextCompat.getColor(context, R.color.night_aqi_4))
                5 -> intArrayOf(ContextCompat.getColor(context, R.color.night_aqi_5), ContextCompat.getColor(context, R.color.night_aqi_5))
                else -> {
                    intArrayOf(ContextCompat.getColor(context, R.color.night_aqi_2), ContextCompat.getColor(context, R.color.night_aqi_2))
                }
            }
        )

        drawable.shape = GradientDrawable.RECTANGLE
        // The corner radius is DimensionUtils.dpToPx(6), so it follows screen density.
        drawable.cornerRadius = DimensionUtils.dpToPx(6).toFloat()

        return drawable
    }

    fun getAqiColor(context: Context): Int? {
        return when (aqi) {
            null -> null
            1 -> ContextCompat.getColor(context, R.color.night_aqi_1)
            2 -> ContextCompat.getColor(context, R.color.night_aqi_2)
            3 -> ContextCompat.getColor(context, R.color.night_aqi_3)
            4 -> ContextCompat.getColor(context, R.color.night_aqi_4)
            5 -> ContextCompat.getColor(context, R.color.night_aqi_5)
            else -> ContextCompat.getColor(context, R.color.night_aqi_2)
        }
    }

    /**
     * Unlike the other aqi methods, null and out-of-range levels here map to the level-1 icon, and
     * the result is never null.
     */
    fun getAqiIcon() : Int {
        return when (aqi) {
            2 -> R.drawable.weather_aqi_2
            3 -> R.drawable.weather_aqi_3
            4 -> R.drawable.weather_aqi_4
            5 -> R.drawable.weather_aqi_5
            else -> R.drawable.weather_aqi_1
        }
    }
}
