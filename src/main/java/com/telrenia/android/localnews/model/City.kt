/*
 * Gson-mapped city with coordinates, state and timezone; the JSON key lon maps to lng.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class City constructor(
    @SerializedName("country")
    val country: String,
    @SerializedName("iso")
    val iso: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lng: Double,
    @SerializedName("name")
    val cityName: String,
    @SerializedName("admin_name")
    val stateName: String,
    @SerializedName("name_ascii")
    val cityNameAscii: String = "",
    @SerializedName("admin_name_ascii")
    val stateNameAscii: String = "",
    @SerializedName("timezone")
    var timezone: String = "",
) {

    private var textCache: String? = null
    /**
     * Built once as "cityName, stateName", then cached; since both names are val, the cached text
     * never goes stale.
     */
    fun getDisplayName(): String = textCache ?: "$cityName, $stateName".also { textCache = it }
    val displayCityName: String
        get() = this.cityName

    var displayCache: CharSequence? = null
}
