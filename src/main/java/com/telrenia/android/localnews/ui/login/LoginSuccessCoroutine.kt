/*
 * Finishes a third-party sign-in by saving an auth record and then handing off to the login view
 * model. loginSuccess moves to the IO dispatcher, waits one second, then switches to the main
 * thread for thirdAuthSave, so the caller stays suspended until all of it is done. thirdAuthSave
 * reads a profile and takes its picture URI, or builds one from the user id, a fixed size and a
 * token. It stores the record as JSON in MMKV, then calls loginActivity.viewModel.login.
 */
package com.telrenia.android.localnews.ui.login

import android.net.Uri
import com.facebook.internal.q0_2
import com.facebook.internal.r0_2
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import app.news.util.dpToPx
import app.kotlin.internal.i_2
import json.getGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import y4.a_2
import y4.d0_2
import y4.s_2
import java.util.Locale
import kotlin.math.max

suspend fun loginSuccess(loginActivity: LoginActivity, source: String) {
    withContext(Dispatchers.IO) {
        delayedAuth(loginActivity, source)
    }
}

private suspend fun delayedAuth(loginActivity: LoginActivity, source: String) {
    delay(1000)
    withContext(Dispatchers.Main) {
        thirdAuthSave(loginActivity, source)
    }
}

private fun thirdAuthSave(loginActivity: LoginActivity, source: String) {
    val profile = d0_2.d.a().c
    // With no profile, nothing is saved and login is never called.
    profile?.run {
        val widthValue = 80.dpToPx().toInt()
        val heightValue = 80.dpToPx().toInt()

        var pictureUri: Uri? = this.i
        if (pictureUri == null) {
            val token: String? =
                if (a_2.n.c()) a_2.n.b()?.g else ""
            val heightAttr = "height"
            val widthAttr = "width"
            pictureUri = run {
                val userId = this.c
                r0_2.g(userId, "userId")
                // Negative sizes clamp to 0 and are then left out of the query; the exception
                // fires only when both end up 0.
                val minWidth = max(widthValue, 0)
                val minHeight = max(heightValue, 0)
                if (minWidth == 0 && minHeight == 0) {
                    throw IllegalArgumentException("Either width or height must be greater than 0")
                } else {
                    val builder = Uri.parse(i_2.u()).buildUpon()
                    val originPathUri = String.format(
                        Locale.US,
                        "%s/%s/picture",
                        s_2.f(),
                        userId
                    )
                    builder.path(originPathUri)
                    if (minHeight != 0) {
                        builder.appendQueryParameter(heightAttr, minHeight.toString())
                    }

                    if (minWidth != 0) {
                        builder.appendQueryParameter(widthAttr, minWidth.toString())
                    }

                    builder.appendQueryParameter("migration_overrides", "{october_2012:true}")
                    // When q0_2.E(token) is false, the token is sent. Otherwise s_2.b() and
                    // s_2.d() joined by a pipe are sent, but only if q0_2.E is false for both;
                    // with neither, the URI carries no access_token.
                    if (!q0_2.E(token)) {
                        builder.appendQueryParameter("access_token", token)
                    } else if (!q0_2.E(s_2.d()) && !q0_2.E(s_2.b())) {
                        builder.appendQueryParameter(
                            "access_token",
                            s_2.b() + "|" + s_2.d()
                        )
                    }

                    val originPath = builder.build()
                    originPath
                }
            }
        }
        val auth = ThirdAuthModel(this.g, pictureUri.toString(), 2)
        // put third auth
        try {
            MMKV.l()
            val json = getGson().toJson(auth)
            try {
                // A failed write is only printed, so the login call below still runs.
                MMKV.l().q("third_auth_key", json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs only when c is non-null, passing it on with 2 and the source.
        c?.run { loginActivity.viewModel.login(2, this, source) }
    }
}
