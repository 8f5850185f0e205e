package com.telrenia.android.localnews.ui.settings

import androidx.appcompat.app.AppCompatActivity

/** The browser-mode settings screen. The app only names it (the floating TTS window's list of screens). */
class BrowserModeActivity : AppCompatActivity()
