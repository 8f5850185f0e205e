package com.applovin.impl.sdk.c

/**
 * The linear step of the AQI formula that AirComponents.changePmToAqi hands its band to:
 * AQI = slope * (concentration - band low) + AQI at band low.
 */
object AqiFormula {
    @JvmStatic
    fun linear(value: Float, bandLow: Float, slope: Float, aqiLow: Float): Float {
        return slope * (value - bandLow) + aqiLow
    }
}
