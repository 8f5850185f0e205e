package tracking

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Error tracking for failed API responses: the user, a log line and the error go to Crashlytics.
 */
class Tracker private constructor() {

    fun setUserInfo(userInfo: String) {
        FirebaseCrashlytics.getInstance().setUserId(userInfo)
    }

    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    fun recordError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = instance
    }
}
