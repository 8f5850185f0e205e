/*
 * Pairs a key type string with a nullable current page number.
 */
package com.telrenia.android.localnews.model

data class NewsRemoteKey(val keyType: String, val currentPageKey: Int?)
