/*
 * Converts a list of zzaac entries into AuthUserInfo objects, keeping input order and skipping
 * null entries and entries whose c is null or empty.
 */
package app.kotlin.internal

import app.auth.AuthUserInfo
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzaac

object AuthUserMapper {

    @JvmField
    var converterCount = 0

    @JvmStatic
    fun convertUserInfos(input: List<zzaac?>?): List<AuthUserInfo> {
        return when {
            // Null or empty input gives a new empty ArrayList rather than a shared empty list.
            input.isNullOrEmpty() -> ArrayList<AuthUserInfo>()
            else -> input
                .asSequence()
                .filterNotNull()
                .map { user ->
                    when {
                        !user.c.isNullOrEmpty() -> {
                            // Cannot throw here, because this branch already requires a non-empty
                            // c.
                            Preconditions.checkNotEmpty(user.c)
                            AuthUserInfo(
                                user.d,
                                user.e,
                                user.f,
                                user.c
                            )
                        }

                        else -> null
                    }
                }
                .filterNotNull()  // 过滤掉 null 值
                .toCollection(ArrayList())
        }
    }
}
