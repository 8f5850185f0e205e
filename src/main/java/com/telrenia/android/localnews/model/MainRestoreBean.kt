/*
 * Carries a nullable tag and two flags; isEventReport is true with the defaults and false after a
 * day-night change.
 */
package com.telrenia.android.localnews.model

data class MainRestoreBean(
    val currentTag: String?,
    val dayNightModeChange: Boolean = false,// 是否日夜模式转换
    val fromMain: Boolean = true
) {
    fun isEventReport(): Boolean {
        return !dayNightModeChange && fromMain
    }
}
