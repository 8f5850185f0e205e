/*
 * Keeps one process-wide temperature unit setting and derives its display symbol from it.
 */
package com.telrenia.android.localnews.weather.data

class WeatherConst {

    companion object {

        // 为什么0是F 大逆不道?
        const val UNIT_F = 0
        const val UNIT_C = 1

        /**
         * The default is Fahrenheit, and changeUnit stores any Int without checking it. unit
         * returns ℉ only for 0, and any other value yields ℃.
         */
        var weatherUnitF = UNIT_F

        fun changeUnit(unit: Int) {
            weatherUnitF = unit
        }

        val unit: String get() {
            return if (weatherUnitF == UNIT_F) {
                "℉"
            } else {
                "℃"
            }
        }

    }
}
