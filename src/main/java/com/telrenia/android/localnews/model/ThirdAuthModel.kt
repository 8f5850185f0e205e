/*
 * Carries a name, an avatar and an integer type, where the name and avatar may be null.
 */
package com.telrenia.android.localnews.model

data class ThirdAuthModel(val name: String?, val avatar: String?, val type: Int)
