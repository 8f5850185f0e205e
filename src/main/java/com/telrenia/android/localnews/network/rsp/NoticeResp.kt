/*
 * Holds a generic paged list with next_sequence and max_sequence. The underscored property names
 * match JSON keys without annotations, and out T lets a NoticeResp of a subtype stand in for one
 * of its supertype.
 */
package com.telrenia.android.localnews.network.rsp

data class NoticeResp<out T> constructor(
    val list: List<T>?,
    val next_sequence: Long,
    val max_sequence: Long
) {
    override fun hashCode(): Int {
        var result = if (list == null) 0 else list.hashCode()
        result = 31 * result + next_sequence.hashCode()
        result = 31 * result + max_sequence.hashCode()
        return result
    }

    override fun toString(): String {
        return "NoticeResp(list=" + list + ", next_sequence=" + next_sequence + ", max_sequence=" + max_sequence + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The star projection is needed because T is erased at runtime, and the lists are still
        // compared element by element.
        if (other !is NoticeResp<*>) return false
        if (list != other.list) return false
        if (next_sequence != other.next_sequence) return false
        if (max_sequence != other.max_sequence) return false
        return true
    }
}
