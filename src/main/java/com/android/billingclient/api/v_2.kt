package com.android.billingclient.api

import app.share.ShareHelper
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.tencent.mmkv.MMKV

/**
 * The app's own cache of the signed-in user (not Play Billing, despite the package): the auth model
 * the backend gives out is stored as JSON under key_auth_model, and its user (d) and user power (e)
 * are kept in memory. A null field is read back from the stored model on the next call.
 */
object v_2 {

    /** The current user; callers fill it from key_auth_model when null. */
    @JvmField
    var d: User? = null

    /** The current user power (VIP state); i() fills it when null. */
    @JvmField
    var e: UserPower? = null

    private fun stored(): AuthModel? = try {
        val json = MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
        ShareHelper.getGson().fromJson(json, AuthModel::class.java)
    } catch (ex: Exception) {
        ex.printStackTrace()
        null
    }

    /** Stores the auth model and takes its user and user power as the current ones. */
    @JvmStatic
    fun p(authModel: AuthModel) {
        try {
            MMKV.defaultMMKV().encode("key_auth_model", ShareHelper.getGson().toJson(authModel))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        d = authModel.user
        e = authModel.userPower
    }

    /** The auth model an init or token refresh answered with: stored like p. */
    @JvmStatic
    fun c(authModel: AuthModel) = p(authModel)

    /** The user power, read from the stored model when not in memory; null without one. */
    @JvmStatic
    fun i(): UserPower? {
        if (e == null) {
            e = stored()?.userPower
        }
        return e
    }

    /** The current user, read from the stored model when not in memory. */
    @JvmStatic
    fun k(): User? {
        if (d == null) {
            d = stored()?.user
        }
        return d
    }

    /** The current user's preference category ids, or null. */
    @JvmStatic
    fun j(): List<Int>? = k()?.preferenceCategories

    /** Drops the in-memory user and user power, so the next read takes them from the stored model. */
    @JvmStatic
    fun n() {
        d = null
        e = null
    }

    /**
     * Takes the auth model the init after a logout answered with (stored like p) and tells whether
     * it is still the user that was current, so that user's local data may stay.
     */
    @JvmStatic
    fun check(authModel: AuthModel): Boolean {
        val sameUser = k()?.id == authModel.user.id
        p(authModel)
        return sameUser
    }

    /** Replaces the current user, in memory and in the stored model. */
    @JvmStatic
    fun r(user: User) {
        d = user
        val model = stored() ?: return
        model.user = user
        p(model)
    }

    /** Sets the current user's collection count, as the server answered after a change. */
    @JvmStatic
    fun s(favorCount: Int) {
        val user = k() ?: return
        user.favorCount = favorCount
        r(user)
    }
}
