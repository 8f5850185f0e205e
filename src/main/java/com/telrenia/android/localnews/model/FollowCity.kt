/*
 * Followed city identified only by an integer id.
 */
package com.telrenia.android.localnews.model

data class FollowCity(
    val id: Int
)
