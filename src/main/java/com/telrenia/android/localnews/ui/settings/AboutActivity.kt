package com.telrenia.android.localnews.ui.settings

import androidx.appcompat.app.AppCompatActivity

/** The about screen. The app only names it (the floating TTS window's list of screens). */
class AboutActivity : AppCompatActivity()
