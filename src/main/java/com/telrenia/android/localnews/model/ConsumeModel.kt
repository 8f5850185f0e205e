/*
 * Closed set of row kinds for a consume list: a single coupon, a group of recommended coupons, or
 * a bottom row with text.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.CouponModel

sealed class ConsumeModel {


    data class CouponItem(val coupon: CouponModel) : ConsumeModel()

    data class RecommendItem(val list : List<CouponModel>) : ConsumeModel()

    data class BottomItem(val desc: String = "") : ConsumeModel()
}
