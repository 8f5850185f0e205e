/*
 * Wraps the Comment that a response returns under the key comment; that comment may be null.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

data class AddComment(@SerializedName("comment") val comment: Comment?)
