/*
 * Category option whose mutable check flag sits outside data-class equality and copy.
 */
package com.telrenia.android.localnews.model

data class DefaultCategoryBean(
    val name: String,
    val iconRes: Int,
    val categoryId: Int,
    val orderWeight: Int,
) {
    var check: Boolean = false
}
