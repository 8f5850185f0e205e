/*
 * Gson-mapped login result holding the user, the token, and the optional user_power and
 * follow_list fields, either of which may be null.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.google.gson.annotations.SerializedName

data class AuthModel(
    var user: User,
    var token: String,
    @SerializedName("user_power")
    var userPower: UserPower?,
    @SerializedName("follow_list")
    val followList: List<NewUserMedia>?
)
