/*
 * Version-check response: hasNewVersion is true only when update equals 1, and info may be null.
 */
package com.telrenia.android.localnews.network.rsp

data class VersionResp(val update: Int, val info: UpdateVersion?) {
    fun hasNewVersion() = update == 1
}
