package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/**
 * SerializedName makes pageSize go out as "page_size".
 */
data class DownloadReq(@SerializedName("page_size") val pageSize: Int)
