package com.telrenia.android.localnews.ui.login

import com.tencent.mmkv.MMKV

/**
 * Whether the user has signed in with a third-party account, kept under key_is_login.
 */
object LoginStateHelper {

    fun setIsLogin(isLogin: Boolean) {
        try {
            MMKV.defaultMMKV().encode("key_is_login", isLogin)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
