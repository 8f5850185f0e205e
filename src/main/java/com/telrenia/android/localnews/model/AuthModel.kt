package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import ub.JsonName

/**
 * user_power and follow_list are nullable, so either may be absent.
 */
data class AuthModel(
    var user: User,
    var token: String,
    @JsonName("user_power")
    var userPower: UserPower?,
    @JsonName("follow_list")
    val followList: List<NewUserMedia>?
)
