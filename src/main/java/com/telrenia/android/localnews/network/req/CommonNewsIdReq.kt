/*
 * Carries one nullable news id, serialized under the key "news_id".
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class CommonNewsIdReq(@SerializedName("news_id") val newsId: Long?)
