/*
 * Holds a news category read from JSON by Gson, with the keys category_id, category_top_id and
 * order_num mapped to differently named fields. The selection flag isCheck lives outside the
 * constructor and outside equals and hashCode, so two categories that differ only in selection
 * compare equal. deepCopy is the way to duplicate a category together with its flag.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsCategory(
    @SerializedName("category_id")
    val id: Int = 0,
    @SerializedName("category_top_id")
    val categoryTopId: Int = 0,
    val name: String = "",
    @SerializedName("order_num")
    val orderNum: Int = 0
) {
    /**
     * Because it is declared in the body, the generated copy() and component functions ignore this
     * flag, and a new instance always starts unchecked.
     */
    var isCheck = false

    /**
     * Rebuilds through the constructor and then copies isCheck by hand, because copy() would reset
     * the flag to false.
     */
    fun deepCopy(): NewsCategory {
        val category = NewsCategory(
            id = id,
            categoryTopId = categoryTopId,
            name = name,
            orderNum = orderNum,
        )
        category.isCheck = isCheck
        return category
    }

    override fun toString(): String {
        return "NewsCategory(id=$id, name='$name', isCheck=$isCheck)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsCategory) return false

        if (id != other.id) return false
        if (categoryTopId != other.categoryTopId) return false
        if (name != other.name) return false
        if (orderNum != other.orderNum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // An Int's hashCode is its own value, so adding categoryTopId directly gives the same
        // result as calling hashCode on it.
        result = 31 * result + categoryTopId
        result = 31 * result + name.hashCode()
        result = 31 * result + orderNum.hashCode()
        return result
    }
}
