/*
 * Converts a PM2.5 reading, read by Gson from the pm2_5 field, into an AQI value. changePmToAqi
 * picks one of six concentration bands and passes the reading, the band's lower concentration
 * bound, its slope and its lower AQI bound to AqiFormula.linear, returning that result as is.
 */
package com.telrenia.android.localnews.weather.data

import com.applovin.impl.sdk.c.AqiFormula
import com.google.gson.annotations.SerializedName

/**
 * The band bounds are chosen here, then passed to AqiFormula.linear.
 */
data class AirComponents(
    @field:SerializedName("pm2_5")
    val pm: Float = 0f,
) {
    /**
     * Bands are tested in rising order, and each band's exclusive lower edge equals the previous
     * band's upper edge, so every reading from 0 upward lands in exactly one band.
     */
    fun changePmToAqi(): Float {
        //        当前AQI                                       当前PM2.5浓度
        //        AQI<=50                                    0ug/m3<=PM2.5<=12ug/m3
        //        50<AQI<=100                         12ug/m3< PM2.5 <=35ug/m3
        //        100<AQI<=150                        35ug/m3< PM2.5 <=55ug/m3
        //        150<=AQI<=200                      55ug/m3< PM2.5 <=150ug/m3
        //        200<=AQI<=300                      150ug/m3< PM2.5 <=250ug/m3
        //        AQI>300                                  PM2.5>250ug/m3

        //        当前AQI            计算公式
        //        0<=AQI<=50           (50-0)/(12-0) * (PM2.5 - 0) + 0;
        //        51<=AQI<=100        (100-51)/(35-12) * (PM2.5 - 12) + 51;
        //        101<=AQI<=150      (150-101)/(55-35) * (PM2.5 - 35) + 101;
        //        151<=AQI<=200      (200-151)/(150-55) * (PM2.5 - 55) + 151;
        //        201<=AQI<=300      (300-201)/(250-150) * (PM2.5 - 150) + 201;


        var bKCLevel = 0f
        // Every branch below overwrites these and bKCLevel, so the zero starting values never
        // reach the formula.
        var bKCHi = 0f
        var iAQILoc = 0f
        var iAQIHi = 0f

        // Only this first band includes its lower edge, so readings of exactly 0 and exactly 12
        // both map here.
        if (pm in 0f..12f) {
            iAQILoc = 0f
            iAQIHi = 50f
            bKCLevel = 0f
            bKCHi = 12f
        } else if (pm > 12f && pm <= 35.4f) {
            iAQILoc = 51f
            iAQIHi = 100f
            bKCLevel = 12f
            bKCHi = 35.4f
        } else if (pm > 35.4f && pm <= 55.4f) {
            iAQILoc = 101f
            iAQIHi = 150f
            bKCLevel = 35.4f
            bKCHi = 55.4f
        } else if (pm > 55.4f && pm <= 150.4f) {
            iAQILoc = 151f
            iAQIHi = 200f
            bKCLevel = 55.4f
            bKCHi = 150.4f
        } else if (pm > 150.4f && pm <= 250.4f) {
            iAQILoc = 201f
            iAQIHi = 300f
            bKCLevel = 150.4f
            bKCHi = 250.4f
        } else {
            iAQILoc = 301f
            iAQIHi = 500f
            bKCLevel = 250.4f
            bKCHi = 500f
        }

        // The slope is the AQI span over the concentration span: a reading of 20 falls in the
        // second band and gives 49 / 23.4, about 2.094.
        val aqi = AqiFormula.linear(pm,
            bKCLevel,
            (iAQIHi - iAQILoc) / (bKCHi - bKCLevel),
            iAQILoc
        )


        return aqi
    }
}
