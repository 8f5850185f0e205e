package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * JsonName makes pageSize go out as "page_size".
 */
data class DownloadReq(@JsonName("page_size") val pageSize: Int)
