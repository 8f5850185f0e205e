package com.telrenia.android.localnews.network.header

/** A 502 response whose body is not a BaseResponse. */
class ApiSever502Exception(message: String?) : Exception(message)
