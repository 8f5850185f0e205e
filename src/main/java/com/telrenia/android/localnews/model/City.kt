package com.telrenia.android.localnews.model

import ub.JsonName

data class City constructor(
    @JsonName("country")
    val country: String,
    @JsonName("iso")
    val iso: String,
    @JsonName("lat")
    val lat: Double,
    @JsonName("lon")
    val lng: Double,
    @JsonName("name")
    val cityName: String,
    @JsonName("admin_name")
    val stateName: String,
    @JsonName("name_ascii")
    val cityNameAscii: String = "",
    @JsonName("admin_name_ascii")
    val stateNameAscii: String = "",
    @JsonName("timezone")
    var timezone: String = "",
) {

    /**
     * Both caches sit outside the constructor, so equals and copy ignore them and a copy starts
     * uncached.
     */
    private var textCache: String? = null
    /**
     * Built once, for example "Austin, Texas". cityName and stateName are val, so the cached text
     * stays current.
     */
    fun getDisplayName(): String = textCache ?: "$cityName, $stateName".also { textCache = it }
    val displayCityName: String
        get() = this.cityName

    var displayCache: CharSequence? = null
}
