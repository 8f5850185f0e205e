/*
 * Wraps the ReplyComment that a response returns under the key reply; that reply may be null.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

data class AddReply(@SerializedName("reply") val reply: ReplyComment?)
