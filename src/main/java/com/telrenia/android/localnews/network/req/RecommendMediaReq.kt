package com.telrenia.android.localnews.network.req

import ub.b_2

/**
 * The only constructor field, so equality and copy() depend solely on mediaName.
 */
data class RecommendMediaReq(@b_2("news_media") val mediaName: String)
