package com.telrenia.android.localnews.network.header

/** A 4xx response whose body is not a BaseResponse. */
class ApiClientException(message: String?) : Exception(message)
