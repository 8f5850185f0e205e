package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.network.rsp.pay.UserPower
import ub.b_2

/**
 * Wraps the user_power entry, whose nested value is declared non-null.
 */
data class UserPowerResp(
    @b_2("user_power")
    val userPower: UserPower
)
