/*
 * Holds a top-level category with its id from category_top_id, a name and its order from
 * order_num. NewsCategory and NewsCategoryLocal carry the same category_top_id key, which can be
 * matched against this id.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsTopCategory(
    @SerializedName("category_top_id")
    val categoryTopId: Int = 0,
    val name: String = "",
    @SerializedName("order_num")
    val orderNum: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsTopCategory) return false

        if (categoryTopId != other.categoryTopId) return false
        if (name != other.name) return false
        if (orderNum != other.orderNum) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three fields in declaration order with the factor 31, matching the fields
        // that equals compares.
        var result = categoryTopId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + orderNum.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewsTopCategory(categoryTopId=$categoryTopId, name=$name, orderNum=$orderNum)"
    }
}
