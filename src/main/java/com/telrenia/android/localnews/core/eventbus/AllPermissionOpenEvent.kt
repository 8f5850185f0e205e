package com.telrenia.android.localnews.core.eventbus

/**
 * All the permissions the app asks for are granted.
 */
class AllPermissionOpenEvent
