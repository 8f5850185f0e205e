package com.telrenia.android.localnews.core.eventbus

/**
 * The user's subscription (VIP) state changed.
 */
class SubscribeEvent
