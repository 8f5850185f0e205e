/*
 * Holds a user's subscription state as Gson maps it, and judges whether VIP is still active by
 * counting down from the time it was last synced.
 */
package com.telrenia.android.localnews.network.rsp.pay

import com.google.gson.annotations.SerializedName

data class UserPower(
    @SerializedName("subscription_status")
    val status: Int,
    @SerializedName("is_vip")
    var vip: Int,
    @SerializedName("vip_expire_time")
    val expireTime: Long,
    @SerializedName("vip_left_second")
    var expireDuration: Long,
    val tried: Int,
    @SerializedName("life_time_flag")
    val lifeTimeVip: Int
) {
    var syncTime: Long = 0

    fun isVip(): Boolean {
        val diff = System.currentTimeMillis() - syncTime
        // syncTime must be set in milliseconds when expireDuration arrives. For example, 3600
        // seconds synced 600000 ms ago leaves 3000.
        val expire = expireDuration - diff / 1000
        return vip == 1 && expire > 0
    }
}
