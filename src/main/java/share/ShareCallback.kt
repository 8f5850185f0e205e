package share

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.google.android.gms.internal.ads.zzgsg
import com.google.android.gms.internal.firebase_auth_api.zzadi
import com.google.android.gms.internal.firebase_auth_api.zzc
import com.google.android.gms.internal.firebase_auth_api.zzd

/**
 * Facebook share callback whose success, cancel and error handlers do nothing; a companion helper
 * checks that an int is positive.
 */
class ShareCallback() : FacebookCallback<Sharer.Result>, zzgsg, zzc, zzadi {

    companion object {
        /**
         * Returns value unchanged if above 0, else require throws IllegalArgumentException with a
         * message such as "count > 0 required but it was 0".
         */
        @JvmStatic
        fun checkPositive(
            value: Int,
            message: String
        ) =
            value.also {
            require(it > 0) { "$message > 0 required but it was $value" }
        }
    }

    /**
     * Takes a zzd argument but ignores it and delegates to the empty constructor.
     */
    constructor(zzd: zzd) : this() {

    }

    override fun onSuccess(shareResult: Sharer.Result) {}

    override fun onCancel() {}

    override fun onError(error: FacebookException) {}
}
