/*
 * Wraps one date value typed as Any, so any object fits.
 */
package com.telrenia.android.localnews.model

class LocalServiceModel(
    val date: Any,
)
