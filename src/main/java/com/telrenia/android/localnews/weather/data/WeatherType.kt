/*
 * Maps a weather condition code, held in description, to the label, small and big icons, header
 * background, status colour and rain flag that the UI shows for it. Each lookup is a when over the
 * top-level code constants at the end of the file. Adding a condition means adding a constant and
 * a branch to every method that should know about it. Lookups that take day choose between day and
 * night resources for some codes only; the rest return one resource either way. Any description
 * that matches no constant, including null, falls to the else branch and is treated as clear.
 */
package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.telrenia.android.localnews.R

/**
 * Only description is read by the methods below; id and main are carried as data and play no part
 * in choosing a resource. As a data class, its equality and copy cover all three fields.
 */
data class WeatherType(
    val id: Int = 0,
    val main: String?,
    val description: String?
) {

    /**
     * Returns the localised label by resolving a string resource through the given Context. The
     * match is an exact, case-sensitive comparison against the code constants. A description of
     * "rain_heavy" yields R.string.Weather_Substantial, while "Rain_Heavy", an unknown code or
     * null yields the clear label from the else branch.
     */
    fun getMainDesc(context: Context): String {
        return when (description) {
            CODE_CLEAR -> context.getString(R.string.Weather_Clear)
            CODE_CLEAR_MOSTLY -> context.getString(R.string.Weather_Mostly)
            CODE_CLOUDY -> context.getString(R.string.Weather_Cloudy)
            CODE_CLOUDY_PARTLY -> context.getString(R.string.Weather_Partly)
            CODE_CLOUDY_MOSTLY -> context.getString(R.string.Weather_Mostly_Cloudy)
            CODE_SNOW -> context.getString(R.string.Weather_Snow)
            CODE_SNOW_HEAVY -> context.getString(R.string.Weather_Heavy_Snow)
            CODE_SNOW_LIGHT -> context.getString(R.string.Weather_Light_Snow)
            CODE_ICE_PELLETS_HEAVY -> context.getString(R.string.Weather_Pellets)
            CODE_ICE_PELLETS -> context.getString(R.string.Weather_Ice)
            CODE_ICE_PELLETS_LIGHT -> context.getString(R.string.Weather_Light_Ice)
            CODE_RAIN_HEAVY -> context.getString(R.string.Weather_Substantial)
            CODE_RAIN -> context.getString(R.string.Weather_Rain)
            CODE_RAIN_LIGHT -> context.getString(R.string.Weather_Light)
            CODE_FREEZING_RAIN_HEAVY -> context.getString(R.string.Weather_Heavy)
            CODE_FREEZING_RAIN -> context.getString(R.string.Weather_Freezing)
            CODE_FREEZING_RAIN_LIGHT -> context.getString(R.string.Weather_Light_Rain)
            CODE_FREEZING_DRIZZLE -> context.getString(R.string.Weather_Pieces)
            CODE_DRIZZLE -> context.getString(R.string.Weather_Drops)
            CODE_FOG_LIGHT -> context.getString(R.string.Weather_Light_Fog)
            CODE_FOG -> context.getString(R.string.Weather_Fog)
            CODE_TORNADO -> context.getString(R.string.Weather_Tornado)
            CODE_FLURRIES -> context.getString(R.string.Weather_Flurries)
            CODE_THUNDER -> context.getString(R.string.Weather_Storm)
            CODE_SQUALL -> context.getString(R.string.Weather_Squall)
            CODE_SAND -> context.getString(R.string.Weather_Sand)
            CODE_ASH -> context.getString(R.string.Weather_Ash)
            CODE_DUST -> context.getString(R.string.Weather_Dust)
            else -> context.getString(R.string.Weather_Clear)
        }
    }

    /**
     * True for exactly two codes, clear and cloudy; every other description, null included, gives
     * false.
     */
    fun backgroundOnlyDay(): Boolean {
        return description == CODE_CLEAR || description == CODE_CLOUDY
    }

    /**
     * Picks the drawable for the header background, and several codes share one background, so
     * this is coarser than getResId. The day flag matters only for clear, partly cloudy, light
     * rain, fog, mostly clear and the fallback. For example, cloudy returns v_el_wthr_bg_cloudy
     * whether day is true or false.
     */
    fun getBgHeader(day: Boolean): Int {
        return when (description) {
            CODE_CLEAR ->
                if (day) R.drawable.v_el_wthr_bg_clear_day else R.drawable.v_el_wthr_bg_clear_night

            CODE_CLOUDY ->
                R.drawable.v_el_wthr_bg_cloudy

            CODE_CLOUDY_PARTLY ->
                if (day) R.drawable.v_el_wthr_bg_cloudy_partly_day else R.drawable.v_el_wthr_bg_cloudy_partly_night

            CODE_CLOUDY_MOSTLY ->
                R.drawable.v_el_wthr_bg_cloudy_mostly

            // All three snow strengths share one background, and flurries below reuse it.
            CODE_SNOW,
            CODE_SNOW_HEAVY,
            CODE_SNOW_LIGHT ->
                R.drawable.v_el_wthr_bg_snow
            CODE_ICE_PELLETS_HEAVY,
            CODE_ICE_PELLETS,
            CODE_ICE_PELLETS_LIGHT ->
                R.drawable.v_el_wthr_bg_ice_pletshrain

            // Plain rain, heavy rain, and every freezing rain and drizzle code share one rain
            // background; only light rain has day and night versions.
            CODE_RAIN_HEAVY,
            CODE_RAIN,
            CODE_FREEZING_RAIN,
            CODE_FREEZING_DRIZZLE,
            CODE_DRIZZLE,
            CODE_FREEZING_RAIN_HEAVY,
            CODE_FREEZING_RAIN_LIGHT ->
                R.drawable.v_el_wthr_bg_rain
            CODE_RAIN_LIGHT ->
                if (day) R.drawable.v_el_wthr_bg_light_rain_day else R.drawable.v_el_wthr_bg_light_rain_night

            CODE_FOG_LIGHT ->
                R.drawable.v_el_wthr_bg_fog_light

            CODE_FOG ->
                if (day) R.drawable.v_el_wthr_bg_fog_day else R.drawable.v_el_wthr_bg_fog_night

            CODE_TORNADO ->
                R.drawable.v_el_wthr_bg_tornadoes

            CODE_FLURRIES ->
                R.drawable.v_el_wthr_bg_snow

            CODE_THUNDER -> R.drawable.v_el_wthr_bg_thunder
            // Squall reuses the ice pellet background rather than having its own.
            CODE_SQUALL -> R.drawable.v_el_wthr_bg_ice_pletshrain
            CODE_SAND,
            CODE_ASH,
            CODE_DUST ->
                R.drawable.v_el_wthr_bg_sand

            // Mostly clear reuses the partly cloudy backgrounds, so the two codes look the same in
            // the header.
            CODE_CLEAR_MOSTLY -> if (day) R.drawable.v_el_wthr_bg_cloudy_partly_day else R.drawable.v_el_wthr_bg_cloudy_partly_night

            else -> if (day) R.drawable.v_el_wthr_bg_clear_day else R.drawable.v_el_wthr_bg_clear_night
        }
    }

    /**
     * Returns the small icon drawable, with a separate icon for nearly every code; day picks a
     * variant only for clear, mostly clear, light rain, fog and the fallback. For example, ("fog",
     * day = false) gives v_el_wthr_fog_night, while "cloudy" gives v_el_wthr_cloudy either way.
     */
    fun getResId(day: Boolean): Int {
        return when (description) {
            CODE_CLEAR -> if (day) R.drawable.v_el_wthr_clear_day else R.drawable.v_el_wthr_clear_night
            CODE_CLEAR_MOSTLY -> if (day) R.drawable.v_el_wthr_clear_mostly_day else R.drawable.v_el_wthr_clear_mostly_night
            CODE_CLOUDY -> R.drawable.v_el_wthr_cloudy
            CODE_CLOUDY_PARTLY -> R.drawable.v_el_wthr_cloudy_partly
            CODE_CLOUDY_MOSTLY -> R.drawable.v_el_wthr_cloudy_mostly
            CODE_SNOW -> R.drawable.v_el_wthr_snow
            CODE_SNOW_HEAVY -> R.drawable.v_el_wthr_snow_heavy
            CODE_SNOW_LIGHT -> R.drawable.v_el_wthr_snow_light
            CODE_ICE_PELLETS_HEAVY -> R.drawable.v_el_wthr_ice_pellets_heavy
            CODE_ICE_PELLETS -> R.drawable.v_el_wthr_ice_pellets
            CODE_ICE_PELLETS_LIGHT -> R.drawable.v_el_wthr_ice_pellets_light
            CODE_RAIN_HEAVY -> R.drawable.v_el_wthr_rain_heavy
            CODE_RAIN -> R.drawable.v_el_wthr_rain
            CODE_RAIN_LIGHT -> if (day) R.drawable.v_el_wthr_rain_light_day else R.drawable.v_el_wthr_rain_light_night
            CODE_FREEZING_RAIN_HEAVY -> R.drawable.v_el_wthr_freezing_rain_heavy
            CODE_FREEZING_RAIN -> R.drawable.v_el_wthr_freezing_rain
            CODE_FREEZING_RAIN_LIGHT -> R.drawable.v_el_wthr_freezing_rain_light
            CODE_FREEZING_DRIZZLE -> R.drawable.v_el_wthr_freezing_drizzle
            CODE_DRIZZLE -> R.drawable.v_el_wthr_drizzle
            CODE_FOG_LIGHT -> R.drawable.v_el_wthr_fog_light
            CODE_FOG -> if (day) R.drawable.v_el_wthr_fog_day else R.drawable.v_el_wthr_fog_night
            CODE_TORNADO -> R.drawable.v_el_wthr_tornadoes
            CODE_FLURRIES -> R.drawable.v_el_wthr_flurries
            CODE_THUNDER -> R.drawable.v_el_wthr_thunder
            CODE_SQUALL -> R.drawable.v_el_wthr_squall
            // Sand, ash and dust all show the same sand icon.
            CODE_SAND -> R.drawable.v_el_wthr_sand
            CODE_ASH -> R.drawable.v_el_wthr_sand
            CODE_DUST -> R.drawable.v_el_wthr_sand
            else -> if (day) R.drawable.v_el_wthr_clear_day else R.drawable.v_el_wthr_clear_night
        }
    }

    /**
     * Returns the large icon drawable. Unlike getResId, many codes collapse onto a shared big
     * image here, so a new big asset needs its branch changed in this method rather than in
     * getResId.
     */
    fun getResIdBig(day: Boolean): Int {
        return when (description) {
            CODE_CLEAR -> if (day) R.drawable.v_el_wthr_clear_day_big else R.drawable.v_el_wthr_clear_night_big
            CODE_CLEAR_MOSTLY -> if (day) R.drawable.v_el_wthr_clear_mostly_day_big else R.drawable.v_el_wthr_clear_mostly_night_big
            CODE_CLOUDY -> R.drawable.v_el_wthr_cloudy_big
            // Partly cloudy uses the mostly clear big icons, keyed on day.
            CODE_CLOUDY_PARTLY -> if (day) R.drawable.v_el_wthr_clear_mostly_day_big else R.drawable.v_el_wthr_clear_mostly_night_big
            CODE_CLOUDY_MOSTLY -> R.drawable.v_el_wthr_cloudy_mostly_big
            CODE_SNOW -> R.drawable.v_el_wthr_snow_big
            CODE_SNOW_HEAVY -> R.drawable.v_el_wthr_snow_big
            CODE_SNOW_LIGHT -> R.drawable.v_el_wthr_snow_big
            CODE_ICE_PELLETS_HEAVY -> R.drawable.v_el_wthr_ice_pellets_big
            CODE_ICE_PELLETS -> R.drawable.v_el_wthr_ice_pellets_big
            CODE_ICE_PELLETS_LIGHT -> R.drawable.v_el_wthr_ice_pellets_big
            // Rain, every freezing rain strength and both drizzles map to the heavy rain big icon;
            // only light rain keeps its own day and night images.
            CODE_RAIN_HEAVY -> R.drawable.v_el_wthr_rain_heavy_big
            CODE_RAIN -> R.drawable.v_el_wthr_rain_heavy_big
            CODE_RAIN_LIGHT -> if (day) R.drawable.v_el_wthr_rain_light_day_big else R.drawable.v_el_wthr_rain_light_night_big
            CODE_FREEZING_RAIN_HEAVY -> R.drawable.v_el_wthr_rain_heavy_big
            CODE_FREEZING_RAIN -> R.drawable.v_el_wthr_rain_heavy_big
            CODE_FREEZING_RAIN_LIGHT -> R.drawable.v_el_wthr_rain_heavy_big
            CODE_FREEZING_DRIZZLE -> R.drawable.v_el_wthr_rain_heavy_big
            CODE_DRIZZLE -> R.drawable.v_el_wthr_rain_heavy_big
            CODE_FOG_LIGHT -> R.drawable.v_el_wthr_fog_light_big
            CODE_FOG -> if (day) R.drawable.v_el_wthr_fog_day_big else R.drawable.v_el_wthr_fog_night_big
            CODE_TORNADO -> R.drawable.v_el_wthr_tornadoes_big
            CODE_FLURRIES -> R.drawable.v_el_wthr_snow_big
            CODE_THUNDER -> R.drawable.v_el_wthr_thunder_big
            // Squall shares the ice pellet big icon, matching its header background.
            CODE_SQUALL -> R.drawable.v_el_wthr_ice_pellets_big
            CODE_SAND -> R.drawable.v_el_wthr_sand_big
            CODE_ASH -> R.drawable.v_el_wthr_sand_big
            CODE_DUST -> R.drawable.v_el_wthr_sand_big
            else -> if (day) R.drawable.v_el_wthr_clear_day_big else R.drawable.v_el_wthr_clear_night_big
        }
    }

    /**
     * Returns a colour resource id, not a resolved colour, so callers still need the resources to
     * turn it into a colour value. Its grouping follows getBgHeader branch for branch: squall gets
     * the ice pellet colour, flurries the snow colour and mostly clear the partly cloudy colours.
     */
    fun getStatusColor(day: Boolean): Int {
        return when (description) {
            CODE_CLEAR -> if (day) R.color.weather_status_clear_day else R.color.weather_status_clear_night
            CODE_CLOUDY -> R.color.weather_status_cloudy
            CODE_CLOUDY_PARTLY -> if (day) R.color.weather_status_partly_day else R.color.weather_status_partly_night
            CODE_CLOUDY_MOSTLY -> R.color.weather_status_cloudy_mostly
            CODE_SNOW,
            CODE_SNOW_HEAVY,
            CODE_SNOW_LIGHT ->
                R.color.weather_status_snow
            CODE_ICE_PELLETS_HEAVY,
            CODE_ICE_PELLETS,
            CODE_ICE_PELLETS_LIGHT ->
                R.color.weather_status_ice_pellets

            CODE_RAIN_HEAVY,
            CODE_RAIN,
            CODE_FREEZING_RAIN,
            CODE_FREEZING_DRIZZLE,
            CODE_DRIZZLE,
            CODE_FREEZING_RAIN_HEAVY,
            CODE_FREEZING_RAIN_LIGHT ->
                R.color.weather_status_rain
            CODE_RAIN_LIGHT ->
                if (day) R.color.weather_status_rain_light_day else R.color.weather_status_rain_light_night

            CODE_FOG_LIGHT ->
                R.color.weather_status_fog_light

            CODE_FOG ->
                if (day) R.color.weather_status_fog_day else R.color.weather_status_fog_night

            CODE_TORNADO ->
                R.color.weather_status_tornado

            CODE_FLURRIES ->
                R.color.weather_status_snow

            CODE_THUNDER -> R.color.weather_status_thunder
            CODE_SQUALL -> R.color.weather_status_ice_pellets
            CODE_SAND,
            CODE_ASH,
            CODE_DUST ->
                R.color.weather_status_sand

            CODE_CLEAR_MOSTLY -> if (day) R.color.weather_status_partly_day else R.color.weather_status_partly_night

            else ->
                if (day) R.color.weather_status_clear_day else R.color.weather_status_clear_night
        }
    }

    /**
     * True for rain, light and heavy rain, all freezing rain strengths, both drizzles and squall.
     * Snow, ice pellets, thunder and anything unmatched, including null, give false. Squall counts
     * as rain here even though its header background and big icon come from the ice pellet set.
     */
    fun isRainDay(): Boolean {
        return when (description) {
            CODE_RAIN_HEAVY,
            CODE_RAIN_LIGHT,
            CODE_RAIN,
            CODE_FREEZING_RAIN_HEAVY,
            CODE_FREEZING_RAIN_LIGHT,
            CODE_SQUALL,
            CODE_FREEZING_RAIN,
            CODE_FREEZING_DRIZZLE,
            CODE_DRIZZLE -> true

            else -> false
        }
    }

}

/**
 * Condition codes that every lookup above compares verbatim against description. A code not listed
 * here, or one written in different case, matches nothing and falls to each else branch.
 */
const val CODE_CLEAR = "clear"
const val CODE_CLOUDY = "cloudy"
const val CODE_CLEAR_MOSTLY = "mostly_clear"
const val CODE_CLOUDY_PARTLY = "partly_cloudy"
const val CODE_CLOUDY_MOSTLY = "mostly_cloudy"
const val CODE_SNOW = "snow"
const val CODE_ICE_PELLETS_HEAVY = "ice_pellets_heavy"
const val CODE_ICE_PELLETS = "ice_pellets"
const val CODE_ICE_PELLETS_LIGHT = "ice_pellets_light"
const val CODE_THUNDER = "tstorm"
const val CODE_RAIN_HEAVY = "rain_heavy"
const val CODE_RAIN_LIGHT = "rain_light"
const val CODE_RAIN = "rain"
const val CODE_FREEZING_RAIN = "freezing_rain"
const val CODE_FREEZING_DRIZZLE = "freezing_drizzle"
const val CODE_DRIZZLE = "drizzle"
const val CODE_FREEZING_RAIN_HEAVY = "freezing_rain_heavy"
const val CODE_FREEZING_RAIN_LIGHT = "freezing_rain_light"
const val CODE_FOG_LIGHT = "fog_light"
const val CODE_FOG = "fog"
const val CODE_TORNADO = "tornado"
const val CODE_FLURRIES = "flurries"
const val CODE_SNOW_LIGHT = "snow_light"
const val CODE_SNOW_HEAVY = "snow_heavy"
const val CODE_SQUALL = "squall"
const val CODE_SAND = "sand"
const val CODE_ASH = "ash"
const val CODE_DUST = "dust"
