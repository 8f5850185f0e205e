/*
 * Wraps the User object that a response carries under the JSON key user.
 */
package com.telrenia.android.localnews.network.rsp

data class UserInfoRsp(var user: User)
