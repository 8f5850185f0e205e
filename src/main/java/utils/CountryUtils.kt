package utils

import android.content.Context
import app.location3.LocationHelper

/**
 * What CountrySelectActivity shows of a country, from LocationHelper: the selected country (as the
 * rest of the app reads it), its name and flag, and the name of any supported code.
 */
object CountryUtils {

    fun getCurrentCountryCode(): String = LocationHelper.getSelectedCountry()

    fun getCurrentCountryName(context: Context): String = LocationHelper.getSelectedCountryName(context)

    fun getFlagResId(iso: String): Int = LocationHelper.getCountryFlagResId(iso)

    // The name from the guide's country lists; a code none of them lists shows as itself
    fun getCountryName(context: Context, iso: String): String =
        LocationHelper.getCountriesByLanguage(context).values.flatten().firstOrNull { it.iso == iso }?.name ?: iso
}
