/*
 * Wraps a list of Long ids; the list is read-only through this type.
 */
package com.telrenia.android.localnews.core.eventbus

class ForyouFirstPageNewsEvent(val list: List<Long>)
