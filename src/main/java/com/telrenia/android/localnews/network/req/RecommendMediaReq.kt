/*
 * Holds a single media name, serialized by Gson under the key news_media.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class RecommendMediaReq(@SerializedName("news_media") val mediaName: String)
