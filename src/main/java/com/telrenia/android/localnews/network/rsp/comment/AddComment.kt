package com.telrenia.android.localnews.network.rsp.comment

import ub.b_2

/**
 * The comment may be null, so callers must check it first.
 */
data class AddComment(@b_2("comment") val comment: Comment?)
