/*
 * Holds a single play flag in a read-only property, with no behaviour.
 */
package com.telrenia.android.localnews.core.eventbus

class TTSPlayEvent(val isPlay: Boolean)
