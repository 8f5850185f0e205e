/*
 * Records a share count for one news item, and Gson maps each field to its snake_case JSON key.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class SessionShareNews(@SerializedName("news_id") val newsId: Long,
                            @SerializedName("count") var count: Int,
                            @SerializedName("publish_time") var publishTime: Long = 0L,
                            @SerializedName("opt_time") var optTime: Long = System.currentTimeMillis() / 1000)
