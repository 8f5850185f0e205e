package com.telrenia.android.localnews.model

import ub.b_2

/**
 * optTime defaults to the construction time in whole seconds (milliseconds / 1000); publishTime
 * defaults to 0.
 */
data class SessionShareNews(@b_2("news_id") val newsId: Long,
                            @b_2("count") var count: Int,
                            @b_2("publish_time") var publishTime: Long = 0L,
                            @b_2("opt_time") var optTime: Long = System.currentTimeMillis() / 1000)
