/*
 * Country entry pairing iso and name strings with an integer resource id.
 */
package com.telrenia.android.localnews.model

data class CountryBean(
    val iso: String,
    val name: String,
    val resId: Int,
)
