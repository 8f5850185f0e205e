package com.telrenia.android.localnews.network.rsp

/**
 * Wraps the user returned after a city update, with equality and hash taken from the user alone.
 */
data class UpdateCityRsp(
    var user: User
) {
    override fun toString(): String {
        return "UpdateCityRsp(user=$user)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateCityRsp) return false

        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        return user.hashCode()
    }
}
