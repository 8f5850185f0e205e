/*
 * Holds a category entry from JSON that carries a list of names and a list of country codes, read
 * from the key "countrys", together with its top and own ids. Equality and hashing cover all five
 * fields, and the two lists are compared by their contents.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsCategoryLocal(
    @SerializedName("category_top_id")
    val categoryTopId: Int = 0,
    @SerializedName("category_id")
    val id: Int = 0,
    val names: ArrayList<CategoryName>,
    @SerializedName("countrys")
    val countries: ArrayList<String>,
    @SerializedName("order_num")
    val orderNum: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsCategoryLocal) return false

        if (categoryTopId != other.categoryTopId) return false
        if (id != other.id) return false
        if (names != other.names) return false
        if (countries != other.countries) return false
        if (orderNum != other.orderNum) return false

        return true
    }

    /**
     * The list hashes depend on their elements, so adding to names or countries while the object
     * sits in a hash set or map key changes its hash and makes lookups miss.
     */
    override fun hashCode(): Int {
        var result = categoryTopId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + names.hashCode()
        result = 31 * result + countries.hashCode()
        result = 31 * result + orderNum.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewsCategoryLocal(categoryTopId=$categoryTopId, id=$id, names=$names, countries=$countries, orderNum=$orderNum)"
    }
}
