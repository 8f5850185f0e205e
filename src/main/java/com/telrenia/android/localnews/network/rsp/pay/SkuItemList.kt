/*
 * Wraps the offer list as the body of a response.
 */
package com.telrenia.android.localnews.network.rsp.pay

data class SkuItemList(
    val list: List<SkuItem>
)
