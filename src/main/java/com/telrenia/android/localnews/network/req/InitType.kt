/*
 * Holds a single integer type, which defaults to zero when omitted.
 */
package com.telrenia.android.localnews.network.req

data class InitType(val type: Int = 0)
