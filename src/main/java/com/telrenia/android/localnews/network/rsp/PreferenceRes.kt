package com.telrenia.android.localnews.network.rsp

/**
 * Wraps the user object returned after preferences are changed, with equality and hash taken from
 * that user alone.
 */
data class PreferenceRes(
    val user: User
) {
    override fun toString(): String {
        return "PreferenceRes(user=$user)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreferenceRes) return false

        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        return user.hashCode()
    }
}
