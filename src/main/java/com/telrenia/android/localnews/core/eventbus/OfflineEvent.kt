/*
 * Carries a download state, position and total; the states are -1 for fail and 0 to 3 for start,
 * down, end and no data.
 */
package com.telrenia.android.localnews.core.eventbus

class OfflineEvent(val state: Int, val position: Int, val total: Int) {

    companion object {
        const val DOWNLOAD_STATE_START = 0
        const val DOWNLOAD_STATE_FAIL = -1
        const val DOWNLOAD_STATE_DOWN = 1
        const val DOWNLOAD_STATE_END = 2
        const val DOWNLOAD_STATE_NO_DATA = 3
    }

}
