package com.telrenia.android.localnews.core.eventbus

/**
 * A media's follow state changed. from is the type code of the screen that changed it.
 */
class FollowEvent(val mediaId: Int, val isFollow: Boolean, val from: Int)
