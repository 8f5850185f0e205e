package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

/**
 * Holds a list of top news and a token. Both may be null, and a null field counts as 0 in the
 * hash.
 */
data class TopNewsResp(
    val list: List<News>?,
    val token: String?
) {
    override fun toString(): String {
        return "TopNewsResp(list=$list, token=$token)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopNewsResp) return false

        if (list != other.list) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        // With both fields null the hash is 0, and with only the token set it equals the token's
        // hash.
        var result = list?.hashCode() ?: 0
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }
}
