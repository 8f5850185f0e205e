package com.telrenia.android.localnews.ui.news.offline

import androidx.appcompat.app.AppCompatActivity

/**
 * The offline-reading settings screen. Only its name (the floating TTS window's list of
 * screens) and [stateFlag] (read by the auto-delete switch listener) are used by the app.
 */
class OfflineSettingActivity : AppCompatActivity() {
    companion object {
        @JvmField
        val stateFlag = 0
    }
}
