package com.telrenia.android.localnews.network.header

/** A 5xx response whose body is not a BaseResponse. */
class ApiSeverException(message: String?) : Exception(message)
