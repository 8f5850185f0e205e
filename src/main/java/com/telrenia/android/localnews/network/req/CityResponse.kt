/*
 * Holds a nullable list of T and a nullable city of T.
 */
package com.telrenia.android.localnews.network.req

data class CityResponse<T>(val list: List<T>?, val city: T?)
