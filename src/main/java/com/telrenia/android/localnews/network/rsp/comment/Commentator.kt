/*
 * Holds a commenter's name and photo string as an immutable pair.
 */
package com.telrenia.android.localnews.network.rsp.comment

data class Commentator(val name: String, val photo: String)
