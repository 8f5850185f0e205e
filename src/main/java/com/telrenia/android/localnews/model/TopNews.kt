/*
 * Holds a news id plus a second mutable id that starts at zero.
 */
package com.telrenia.android.localnews.model

data class TopNews(val newsId: Long) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var id: Long = 0L
}
