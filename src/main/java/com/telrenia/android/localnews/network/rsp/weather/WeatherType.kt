/*
 * Maps one weather condition, given as a main group string and a finer description string, to
 * Android resource ids: small icons, header drawables, header backgrounds, status colors, an
 * extreme-alert push background and a localized label. Each method first switches on main by
 * exact, case-sensitive string equality against the constants below. Rain/Drizzle and Clouds then
 * switch again on description. The instance holds no mutable state, so the methods are independent
 * and can be called in any order. An unmatched main, including null, falls through to a
 * scattered-clouds result, or to the generic background in the push method.
 */
package com.telrenia.android.localnews.network.rsp.weather

import android.content.Context
import com.telrenia.android.localnews.R

/**
 * Capitalised values are only compared with main and lower-case values only with description, so
 * casing must match the incoming data exactly: "rain" in main matches nothing and reaches the
 * method's default.
 */
const val RAIN = "Rain"
const val SNOW = "Snow"
const val CLOUDS = "Clouds"
const val EXTREME_RAIN = "extreme rain"
const val SHOWER_RAIN = "shower rain"
const val THUNDERSTORM = "Thunderstorm"
const val DRIZZLE = "Drizzle"
const val MIST = "Mist"
const val SMOKE = "Smoke"
const val TORNADO = "Tornado"
const val HAZE = "Haze"
const val FOG = "Fog"
const val CLEAR = "Clear"
const val SQUALL = "Squall"
const val DUST = "Dust"
const val FEW_CLOUDS = "few clouds"
const val SCATTERED_CLOUDS = "scattered clouds"
const val BROKEN_CLOUDS = "broken clouds"
const val OVERCAST_CLOUDS = "overcast clouds"
const val VERY_HEAVY_RAIN = "very heavy rain"
const val MODERATE_RAIN = "moderate rain"
const val LIGHT_RAIN = "light rain"
const val RAGGED_SHOWER_RAIN = "ragged shower rain"
const val LIGHT_INTENSITY_SHOWER_RAIN = "light intensity shower rain"
const val HEAVY_INTENSITY_SHOWER_RAIN = "heavy intensity shower rain"
const val HEAVY_INTENSITY_RAIN = "heavy intensity rain"
const val FREEZING_RAIN = "freezing rain"
const val ASH = "Ash"
const val SAND = "Sand"

/**
 * main and description are nullable. A null in either never equals a constant, so it takes the
 * same path as any other unrecognised value.
 */
data class WeatherType(
    val id: Int = 0,
    val main: String?,
    val description: String?
) {
    /**
     * Picks the small icon drawable. isNight only matters for shower rain, few clouds (including
     * the cloud fallback), mist/fog and clear; every other condition has one icon. Example: main
     * "Clouds", description "few clouds", isNight true returns weather_few_clouds_n.
     */
    fun getResId(isNight: Boolean): Int {
        when (main) {
            RAIN, DRIZZLE -> {
                // This inner when has no else. The plain-rain list returns the same drawable as
                // the fall-through below, so only the four shower descriptions change the result.
                when (description) {
                    HEAVY_INTENSITY_SHOWER_RAIN,
                    SHOWER_RAIN,
                    RAGGED_SHOWER_RAIN,
                    LIGHT_INTENSITY_SHOWER_RAIN -> {
                        return if (isNight) {
                            R.drawable.weather_shower_rain_n
                        } else {
                            R.drawable.weather_shower_rain
                        }
                    }
                    LIGHT_RAIN,
                    MODERATE_RAIN,
                    HEAVY_INTENSITY_RAIN,
                    VERY_HEAVY_RAIN,
                    EXTREME_RAIN,
                    FREEZING_RAIN -> {
                        return R.drawable.weather_rainy
                    }
                }
                // Reached for Rain/Drizzle with any unlisted or null description, so main
                // "Drizzle" with description "light intensity drizzle" still yields weather_rainy.
                return R.drawable.weather_rainy
            }
            ASH, SAND, DUST -> {
                return R.drawable.weather_dust
            }
            SNOW -> {
                return R.drawable.weather_snowy
            }
            CLOUDS -> {
                // Unlike the default at the end of the method, an unrecognised cloud description,
                // such as null, falls back to the few-clouds icon with its day/night split rather
                // than to scattered clouds.
                when (description) {
                    FEW_CLOUDS -> {
                        return if (isNight) {
                            R.drawable.weather_few_clouds_n
                        } else {
                            R.drawable.weather_few_clouds
                        }
                    }
                    SCATTERED_CLOUDS -> {
                        return R.drawable.weather_scattered_clouds
                    }
                    BROKEN_CLOUDS,
                    OVERCAST_CLOUDS -> {
                        return R.drawable.weather_broken_clouds
                    }
                }
                return if (isNight) {
                    R.drawable.weather_few_clouds_n
                } else {
                    R.drawable.weather_few_clouds
                }
            }
            THUNDERSTORM -> {
                return R.drawable.weather_thunderstorm
            }
            TORNADO -> {
                return R.drawable.weather_tornado
            }
            SQUALL -> {
                return R.drawable.weather_squall
            }
            MIST, FOG -> {
                return if (isNight) {
                    R.drawable.weather_mist_n
                } else {
                    R.drawable.weather_mist
                }
            }
            SMOKE, HAZE -> {
                return R.drawable.weather_haze
            }
            CLEAR -> {
                return if (isNight) {
                    R.drawable.weather_clear_n
                } else {
                    R.drawable.weather_clear
                }
            }
        }
        // Default for any main not matched above. Examples are null, a lower-cased "clear", or a
        // group that has no branch here.
        return R.drawable.weather_scattered_clouds
    }

    /**
     * Follows the same decision tree as getResId, including the same night-variant cases and
     * fallbacks, but returns bg_header_weather_* drawables. When a condition is added, the
     * matching branches in all the parallel methods need the same change to stay consistent.
     */
    fun getResIdBig(isNight: Boolean): Int {
        when (main) {
            RAIN, DRIZZLE -> {
                when (description) {
                    HEAVY_INTENSITY_SHOWER_RAIN,
                    SHOWER_RAIN,
                    RAGGED_SHOWER_RAIN,
                    LIGHT_INTENSITY_SHOWER_RAIN -> {
                        return if (isNight) {
                            R.drawable.bg_header_weather_shower_rain_n
                        } else {
                            R.drawable.bg_header_weather_shower_rain
                        }
                    }
                    LIGHT_RAIN,
                    MODERATE_RAIN,
                    HEAVY_INTENSITY_RAIN,
                    VERY_HEAVY_RAIN,
                    EXTREME_RAIN,
                    FREEZING_RAIN -> {
                        return R.drawable.bg_header_weather_rainy
                    }
                }
                // Any Rain/Drizzle description outside the shower group, null included, ends here.
                return R.drawable.bg_header_weather_rainy
            }
            ASH, SAND, DUST -> {
                return R.drawable.bg_header_weather_dust
            }
            SNOW -> {
                return R.drawable.bg_header_weather_snowy
            }
            CLOUDS -> {
                when (description) {
                    FEW_CLOUDS -> {
                        return if (isNight) {
                            R.drawable.bg_header_weather_few_clouds_n
                        } else {
                            R.drawable.bg_header_weather_few_clouds
                        }
                    }
                    SCATTERED_CLOUDS -> {
                        return R.drawable.bg_header_weather_scattered_clouds
                    }
                    BROKEN_CLOUDS,
                    OVERCAST_CLOUDS -> {
                        return R.drawable.bg_header_weather_broken_clouds
                    }
                }
                // Fallback for Clouds with an unlisted description, split by day and night like
                // the few-clouds case.
                return if (isNight) {
                    R.drawable.bg_header_weather_few_clouds_n
                } else {
                    R.drawable.bg_header_weather_few_clouds
                }
            }
            THUNDERSTORM -> {
                return R.drawable.bg_header_weather_thunderstorm
            }
            TORNADO -> {
                return R.drawable.bg_header_weather_tornado
            }
            SQUALL -> {
                return R.drawable.bg_header_weather_squall
            }
            MIST, FOG -> {
                return if (isNight) {
                    R.drawable.bg_header_weather_mist_n
                } else {
                    R.drawable.bg_header_weather_mist
                }
            }
            SMOKE, HAZE -> {
                return R.drawable.bg_header_weather_haze
            }
            CLEAR -> {
                return if (isNight) {
                    R.drawable.bg_header_weather_clear_n
                } else {
                    R.drawable.bg_header_weather_clear
                }
            }
        }
        // Default when main matches no branch.
        return R.drawable.bg_header_weather_scattered_clouds
    }

    /**
     * Uses the same branching as getResId and getResIdBig, returning weather_bg_* drawables. Night
     * variants exist only for shower rain, few clouds, mist/fog and clear.
     */
    fun getBgHeader(isNight: Boolean): Int {
        when (main) {
            RAIN, DRIZZLE -> {
                when (description) {
                    HEAVY_INTENSITY_SHOWER_RAIN,
                    SHOWER_RAIN,
                    RAGGED_SHOWER_RAIN,
                    LIGHT_INTENSITY_SHOWER_RAIN -> {
                        return if (isNight) {
                            R.drawable.weather_bg_shower_rain_n
                        } else {
                            R.drawable.weather_bg_shower_rain
                        }
                    }
                    LIGHT_RAIN,
                    MODERATE_RAIN,
                    HEAVY_INTENSITY_RAIN,
                    VERY_HEAVY_RAIN,
                    EXTREME_RAIN,
                    FREEZING_RAIN -> {
                        return R.drawable.weather_bg_rainy
                    }
                }
                return R.drawable.weather_bg_rainy
            }
            ASH, SAND, DUST -> {
                return R.drawable.weather_bg_dust
            }
            SNOW -> {
                return R.drawable.weather_bg_snowy
            }
            CLOUDS -> {
                when (description) {
                    FEW_CLOUDS -> {
                        return if (isNight) {
                            R.drawable.weather_bg_few_clouds_n
                        } else {
                            R.drawable.weather_bg_few_clouds
                        }
                    }
                    SCATTERED_CLOUDS -> {
                        return R.drawable.weather_bg_scattered_clouds
                    }
                    BROKEN_CLOUDS,
                    OVERCAST_CLOUDS -> {
                        return R.drawable.weather_bg_broken_clouds
                    }
                }
                // Fallback for an unrecognised cloud description uses the few-clouds background.
                return if (isNight) {
                    R.drawable.weather_bg_few_clouds_n
                } else {
                    R.drawable.weather_bg_few_clouds
                }
            }
            THUNDERSTORM -> {
                return R.drawable.weather_bg_thunderstorm
            }
            TORNADO -> {
                return R.drawable.weather_bg_tornado
            }
            SQUALL -> {
                return R.drawable.weather_bg_squall
            }
            MIST, FOG -> {
                return if (isNight) {
                    R.drawable.weather_bg_mist_n
                } else {
                    R.drawable.weather_bg_mist
                }
            }
            SMOKE,HAZE -> {
                return R.drawable.weather_bg_haze
            }
            CLEAR -> {
                return if (isNight) {
                    R.drawable.weather_bg_clear_n
                } else {
                    R.drawable.weather_bg_clear
                }
            }
        }
        // Default when main matches no branch, null included.
        return R.drawable.weather_bg_scattered_clouds
    }

    /**
     * Returns a color resource id, not a resolved color value. isDetail chooses the
     * status_detail_* variant only for shower rain, few clouds (including the cloud fallback),
     * mist/fog and clear. Example: main "Fog" with isDetail true returns status_detail_fog; "Snow"
     * returns status_snow whatever isDetail is.
     */
    fun getStatusColor(isDetail: Boolean):Int{
        when (main) {
            RAIN, DRIZZLE -> {
                when (description) {
                    HEAVY_INTENSITY_SHOWER_RAIN,
                    SHOWER_RAIN,
                    RAGGED_SHOWER_RAIN,
                    LIGHT_INTENSITY_SHOWER_RAIN -> {
                        return if (isDetail) {
                            R.color.status_detail_shower_rain
                        } else {
                            R.color.status_shower_rain
                        }
                    }
                    LIGHT_RAIN,
                    MODERATE_RAIN,
                    HEAVY_INTENSITY_RAIN,
                    VERY_HEAVY_RAIN,
                    EXTREME_RAIN,
                    FREEZING_RAIN -> {
                        return R.color.status_rain
                    }
                }
                return R.color.status_rain
            }
            ASH, DUST,SAND -> {
                return R.color.status_dust
            }
            SNOW -> {
                return R.color.status_snow
            }
            CLOUDS -> {
                when (description) {
                    FEW_CLOUDS -> {
                        return if (isDetail) {
                            R.color.status_detail_few_clouds
                        } else {
                            R.color.status_few_clouds
                        }
                    }
                    BROKEN_CLOUDS,
                    OVERCAST_CLOUDS -> {
                        return R.color.status_broken_clouds
                    }
                    SCATTERED_CLOUDS -> {
                        return R.color.status_scattered_clouds
                    }
                }
                // Clouds with a description outside the three listed cases gets the few-clouds
                // color, with the detail split.
                return if (isDetail) {
                    R.color.status_detail_few_clouds
                } else {
                    R.color.status_few_clouds
                }

            }
            THUNDERSTORM -> {
                return R.color.status_thunderstorm
            }
            TORNADO -> {
                return R.color.status_tornado
            }
            SQUALL -> {
                return R.color.status_squall
            }

            MIST, FOG -> {
                return if (isDetail) {
                    R.color.status_detail_fog
                } else {
                    R.color.status_fog
                }
            }
            SMOKE,HAZE -> {
                return R.color.status_haze
            }
            CLEAR -> {
                return if (isDetail) {
                    R.color.status_detail_clear
                } else {
                    R.color.status_clear
                }
            }
        }
        // Default for an unmatched main, which uses the scattered-clouds color.
        return R.color.status_scattered_clouds
    }

    /**
     * Looks at main only and ignores description and day/night. Thunderstorm, haze and smoke share
     * the storm background. Every other main, including Rain, Tornado, Squall and null, gets the
     * generic extreme background.
     */
    fun getBgForExtremePush(): Int {
        when (main) {
            DUST,ASH,SAND-> {
                return R.drawable.push_bg_weather_extreme_dust
            }
            THUNDERSTORM -> {
                return R.drawable.push_bg_weather_extreme_storm
            }
            HAZE,SMOKE -> {
                return R.drawable.push_bg_weather_extreme_storm
            }
        }
        return R.drawable.push_bg_weather_extreme
    }

    /**
     * Resolves a localized label through context.getString, so the result follows the context's
     * current locale. There is no day/night or detail split. Shower and plain rain are the only
     * Rain/Drizzle distinction, and mist/fog and smoke/haze each share one label.
     */
    fun getMainDesc(context: Context):String{
        when(main){
            RAIN, DRIZZLE->{
                when (description) {
                    HEAVY_INTENSITY_SHOWER_RAIN,
                    RAGGED_SHOWER_RAIN,
                    LIGHT_INTENSITY_SHOWER_RAIN,
                    SHOWER_RAIN
                     -> {
                        return context.getString(R.string.App_Weather_ShowerRain)
                    }
                    LIGHT_RAIN,
                    MODERATE_RAIN,
                    HEAVY_INTENSITY_RAIN,
                    VERY_HEAVY_RAIN,
                    EXTREME_RAIN,
                    FREEZING_RAIN
                     -> {
                        return context.getString(R.string.App_Weather_Rain)
                    }
                }
                return context.getString(R.string.App_Weather_Rain)
            }
            ASH, DUST, SAND -> {
                return context.getString(R.string.App_Weather_Dust)
            }
            SNOW -> {
                return context.getString(R.string.App_Weather_Snow)
            }
            CLOUDS -> {
                // This inner when has an else branch. Every Clouds description, including null or
                // an unknown value, returns here, with the few-clouds label as the catch-all.
                return when (description) {
                    BROKEN_CLOUDS,
                    OVERCAST_CLOUDS -> {
                        context.getString(R.string.App_Weather_BrokenClouds)
                    }
                    SCATTERED_CLOUDS -> {
                        context.getString(R.string.App_Weather_ScatteredClouds)
                    }
                    else -> context.getString(R.string.App_Weather_FewClouds)
                }
            }
            THUNDERSTORM -> {
                return context.getString(R.string.App_Weather_Thunderstorm)

            }
            TORNADO -> {
                return context.getString(R.string.App_Weather_Tornado)

            }
            SQUALL -> {
                return context.getString(R.string.App_Weather_Squall)

            }
            MIST, FOG -> {
                return context.getString(R.string.App_Weather_Fog)
            }
            SMOKE, HAZE -> {
                return context.getString(R.string.App_Weather_Haze)
            }
            CLEAR -> {
                return context.getString(R.string.App_Weather_Clear)
            }
        }
        // Label for a main matching no branch, which reuses the scattered-clouds string.
        return context.getString(R.string.App_Weather_ScatteredClouds)
    }
}
