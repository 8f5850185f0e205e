package com.telrenia.android.localnews.ui.login

/**
 * Values of the "result_key_login_type" extra LoginActivity returns; guest entry and close both
 * return 3.
 */
object ResultCode {
    const val LOGIN_SUCCESS = 1
}

/**
 * Third-party account types as the login request and the stored ThirdAuthModel carry them.
 */
object LoginType {
    const val FACEBOOK = 2
}
