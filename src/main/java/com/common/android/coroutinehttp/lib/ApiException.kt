package com.common.android.coroutinehttp.lib

/**
 * A backend answer whose code is not the success code.
 */
class ApiException(val code: Int, message: String) : Exception(message)
