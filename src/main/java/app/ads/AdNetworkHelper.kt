/*
 * Groups ad-related helpers: a connectivity check that queries the active network through the
 * runtime's context, an integrity check that asks the on-device model manager to label a text, and
 * a lookup from numeric ad platform codes to display names. The methods share no state and need no
 * call order. The connectivity and integrity checks catch errors from their platform and model
 * calls, logging them or handing them to CrashGuard, and fall back to a result instead.
 */
package app.ads

import android.content.Context
import android.net.ConnectivityManager
import app.crash.CrashGuard
import com.facebook.appevents.ml.ModelManager
import app.runtime.AppRuntime

object AdNetworkHelper {
    var networkAvailable: Boolean = false
    var integrityChecked: Boolean = false

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        // Without an application context there is nothing to query, so the check reports offline.
        val ctx = AppRuntime.getInstance().context ?: return false
        var isNetworkAvailable = false
        // Any exception from the service lookup or the cast to ConnectivityManager is logged and
        // leaves the default of false.
        try {
            val activeNetworkInfo =
                (ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            // A null active network leaves the result false; otherwise the platform's isAvailable
            // flag decides.
            if (activeNetworkInfo != null) {
                isNetworkAvailable = activeNetworkInfo.isAvailable
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isNetworkAvailable
    }


    /**
     * Runs the integrity detection model on the text; any label other than "none" counts as an issue.
     */
    fun hasIntegrityIssue(stringId: String): Boolean {
        // Once CrashGuard has flagged this object, the model is skipped entirely and no issue is
        // reported.
        if (CrashGuard.isObjectCrashing(this)) {
            return false
        }
        return try {
            var result: String? = null
            if (!CrashGuard.isObjectCrashing(this)) {
                try {
                    // The predict call takes a dense float input next to the text; here it is 30
                    // zeros, so only the text affects the label.
                    val dense = FloatArray(30) { 0.0f }
                    val labels = ModelManager.predict(
                        ModelManager.Task.MTML_INTEGRITY_DETECT, arrayOf(dense), arrayOf(stringId)
                    )
                    // A null label array or a null first label is read as "none", meaning no
                    // issue; an empty array throws and lands in the catch below.
                    result = labels?.get(0) ?: "none"
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, this)
                }
            }
            "none" != result
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            false
        }
    }

    @JvmStatic
    fun getNetworkName(adNetworkPlatform: Int): String {
        // Each code maps to exactly one name, and codes without a branch fall to "unknown":
        // getNetworkName(4) returns "admob", while 18, 27, 0 or 32 return "unknown".
        when (adNetworkPlatform) {
            1 -> {
                return "pubmatic"
            }

            2 -> {
                return "pubnative"
            }

            3 -> {
                return "mopub"
            }

            4 -> {
                return "admob"
            }

            5 -> {
                return "smaato"
            }

            6 -> {
                return "pangle"
            }

            7 -> {
                return "iron"
            }

            8 -> {
                return "adcolony"
            }

            9 -> {
                return "applovin"
            }

            10 -> {
                return "unityads"
            }

            11 -> {
                return "facebook"
            }

            12 -> {
                return "Vungle"
            }

            13 -> {
                return "inMobi"
            }

            14 -> {
                return "mintegral"
            }

            15 -> {
                return "tapjoy"
            }

            16 -> {
                return "chartboost"
            }

            17 -> {
                return "fyber"
            }

            19 -> {
                return "bigo"
            }

            20 -> {
                return "max"
            }

            21 -> {
                return "line"
            }

            22 -> {
                return "tradplus"
            }

            23 -> {
                return "HiSavana"
            }

            24 -> {
                return "helium"
            }

            25 -> {
                return "MyTarget"
            }

            26 -> {
                return "topon"
            }

            28 -> {
                return "A4G"
            }

            29 -> {
                return "Google Ad Manager"
            }

            30 -> {
                return "kwai"
            }

            31 -> {
                return "start.io"
            }

            else -> {
                return "unknown"
            }
        }
    }
}
