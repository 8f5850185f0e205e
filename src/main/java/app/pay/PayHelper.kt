/*
 * Sets up the Google Play purchase flow for the stored user and confirms VIP status after
 * purchases. init resolves the user and launches initCheck, which, under initMutex, configures
 * AppInfo, initializes the store, sets initialized and calls checkGoogleService. scheduleVipCheck
 * and checkGoogleService return early until initialized is true. restorePurchases starts a
 * subscription query whose repaired orders reach scheduleVipCheck, which polls through
 * checkAfterDelay and VipCheckCallback. Once VIP is confirmed, verifyPurchase acknowledges the
 * purchase and posts the result to the main thread.
 */
package app.pay

import android.content.Context
import android.os.SystemClock
import app.lambda.ActionRunnable2
import app.lambda.VideoRunnable
import app.news.util.CrashReporter
import app.news.util.PermissionScopes
import app.pay2.PayResultCallback
import app.sdk.AppInfo
import app.sdk.DeviceInfoProvider
import app.share.ShareHelper
import app.state.AppState
import app.util.DeviceIdHelper
import com.android.billingclient.api.o_2
import com.android.billingclient.api.v_2
import com.google.android.gms.common.GoogleApiAvailability
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.paysdk.core.model.GoogleAckModel
import com.telrenia.paysdk.core.model.RepairData
import com.tencent.mmkv.MMKV
import googlepay.PurchaseQueryListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object PayHelper {

    /**
     * Set only in initCheck after store init succeeds, and reset there on failure.
     */
    @JvmField
    var initialized = false

    @JvmField
    var debug = true

    @JvmField
    val payAppId = "YOUR_PAY_APP_ID"

    @JvmField
    val payBaseUrl = "https://pay.example"

    /**
     * Serializes initCheck so concurrent init calls cannot set up the store twice.
     */
    @JvmField
    val initMutex = Mutex()

    interface PowerListener {
        fun onVipResult(power: UserPower?)
    }

    /**
     * Maps repair events onto PayStatusListener. onStart becomes onNoOrder, and each repaired item
     * gets its own VIP check, whose success reports onComplete and whose error reports onFail.
     */
    class RepairCallback(
        private val callback: PayStatusListener?
    ) : app.sdk.RepairCallback {
        override fun onStart() {
            callback?.onNoOrder()
        }

        override fun onRepairResult(data: RepairData) {
            // A null list schedules no check, while three items start three independent checks, so
            // the listener may get up to three results.
            val items = data.getRepairDataItems()
            if (items != null) {
                for (item in items) {
                    scheduleVipCheck(PowerCallback(callback), item.getGoogleAckModel())
                }
            }
        }

        override fun onProgress(progress: Int) {
            callback?.onFail()
        }

        class PowerCallback(
            private val callback: PayStatusListener?
        ) : PayListener {
            override fun onSuccess(power: UserPower) {
                callback?.onComplete()
            }

            override fun onCancel() {
            }

            override fun onError(code: Int, subCode: Int) {
                callback?.onFail()
            }
        }
    }

    /**
     * Hands the acknowledge outcome for one model, with argument 2, to a runnable on the main
     * thread: ActionRunnable2 on success, VideoRunnable on failure.
     */
    class AckCallback(
        private val model: GoogleAckModel
    ) : PayResultCallback {
        override fun onSuccess() {
            if (debug) {
                model.getSku()
            }
            MainThreadHelper.mainHandler.post(ActionRunnable2(model, 2))
        }

        override fun onFailure() {
            if (debug) {
                model.getSku()
            }
            MainThreadHelper.mainHandler.post(VideoRunnable(model, 2))
        }
    }

    class DeviceIdProvider : DeviceInfoProvider {
        override fun getGuid(context: Context?): String {
            return DeviceIdHelper.getGuid(context)
        }

        override fun getDeviceId(context: Context?): String {
            // A null device id is returned as an empty string to satisfy the non-null return type.
            return DeviceIdHelper.getDeviceId(context) ?: ""
        }

        override fun getAppLanguage() {
        }
    }

    interface PayListener {
        fun onSuccess(power: UserPower)
        fun onCancel()
        fun onError(code: Int, subCode: Int)
    }

    /**
     * Does nothing before initialization. Otherwise it stamps elapsedRealtime so VipCheckCallback
     * measures its one-minute polling window from this moment.
     */
    @JvmStatic
    fun scheduleVipCheck(listener: PayListener?, model: GoogleAckModel) {
        if (!initialized) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        checkAfterDelay(VipCheckCallback(listener, model, now))
    }

    fun checkGoogleService(callback: PayStatusListener?, skipAckHistory: Boolean) {
        if (!initialized) {
            return
        }
        // The runnable is only posted, so it runs later on the main thread while the restore
        // starts at once on the caller's thread. Exceptions are logged, not rethrown.
        try {
            MainThreadHelper.mainHandler.post(ServiceCheckRunnable)
            restorePurchases(callback, skipAckHistory)
        } catch (e: Exception) {
            CrashReporter.logError("GoogleServiceCheck " + isGooglePlayAvailable(), e)
        }
    }

    fun verifyPurchase(model: GoogleAckModel?) {
        // Acknowledgement needs both a purchase token and a purchase, and skips silently if either
        // is missing.
        if (model == null || model.getPurchaseToken() == null || model.getPurchase() == null) {
            return
        }
        if (debug) {
            model.getSku()
        }
        try {
            val store = AppState.INSTANCE.store
            val callback = AckCallback(model)
            // A null store throws here and lands in the catch, which logs it together with the
            // current Play Services availability.
            store!!.acknowledgePurchase(model, callback)
        } catch (e: Exception) {
            CrashReporter.logError("GoogleServiceCheck " + isGooglePlayAvailable(), e)
        }
    }

    fun restorePurchases(callback: PayStatusListener?, skipQueryPurchaseHistory: Boolean) {
        // Uses v_2.d when it is set. Otherwise it decodes the key_auth_model JSON from MMKV with
        // Gson and stores the user back into v_2.d. A missing entry becomes an empty string, which
        // Gson parses to null, so the user stays null.
        val user = run {
            val currentUser = v_2.d
            if (currentUser != null) {
                currentUser.toString()
                v_2.d
            } else {
                var parsed: Any? = null
                try {
                    val json = try {
                        MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    parsed = ShareHelper.getGson().fromJson(json, AuthModel::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val authModel = parsed as AuthModel?
                v_2.d = authModel?.user
                v_2.d.toString()
                v_2.d
            }
        }
        // Without a user nothing is queried and callback is never called. Otherwise the params
        // built with "subs" and a PurchaseQueryListener holding the negation of
        // skipQueryPurchaseHistory are passed to the store's billingClient.
        if (user != null) {
            AppInfo.INSTANCE.startTime = user.id
            val store = AppState.INSTANCE.store
            val repairCallback = RepairCallback(callback)
            val purchases = HashMap<Any?, Any?>()
            val builder = o_2.a_2()
            builder.a = "subs"
            val params = builder.a()
            val listener = PurchaseQueryListener(store, repairCallback, purchases, !skipQueryPurchaseHistory)
            // This method has no catch, so a null store throws to the caller, and
            // checkGoogleService logs it when the call comes from there.
            val billingClient = store!!.billingClient
            billingClient.e(params, listener)
        }
    }

    /**
     * Resolves the user the same way restorePurchases does, and with no user, initialization never
     * starts. The IO coroutine keeps store setup off the caller's thread.
     */
    fun init() {
        val user = run {
            val currentUser = v_2.d
            if (currentUser != null) {
                currentUser.toString()
                v_2.d
            } else {
                var parsed: Any? = null
                try {
                    val json = try {
                        MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    parsed = ShareHelper.getGson().fromJson(json, AuthModel::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val authModel = parsed as AuthModel?
                v_2.d = authModel?.user
                v_2.d.toString()
                v_2.d
            }
        }
        if (user != null) {
            val id = user.id
            CoroutineScope(Dispatchers.IO).launch {
                initCheck(id)
            }
        }
    }

    /**
     * Launches syncUserPower on PermissionScopes.defaultScope with 3_000L and the listener.
     * VipCheckCallback calls this again to repeat the check.
     */
    fun checkAfterDelay(callback: PowerListener) {
        PermissionScopes.defaultScope.launch {
            syncUserPower(3_000L, callback)
        }
    }

    private suspend fun initCheck(userId: Long) {
        initMutex.withLock {
            // Checked again inside the lock, so a caller that waited behind a successful setup
            // skips it.
            if (!initialized) {
                try {
                    AppInfo.INSTANCE.secretKey = payBaseUrl
                    AppInfo.INSTANCE.token = "/payment/v2/check/google_pay"

                    AppInfo.INSTANCE.appId = payAppId
                    AppInfo.INSTANCE.appKey = "YOUR_PAY_APP_KEY"
                    AppInfo.INSTANCE.deviceInfoProvider = DeviceIdProvider()

                    AppState.INSTANCE.store.init(NewsApplication.appHelper.getContext())
                    // Set before checkGoogleService, which would otherwise return immediately.
                    initialized = true
                    AppInfo.INSTANCE.startTime = userId
                    checkGoogleService(null, false)
                } catch (e: Exception) {
                    // A setup failure leaves initialized false, so a later init call retries the
                    // whole configuration.
                    initialized = false
                    CrashReporter.logError("GoogleServiceCheck " + isGooglePlayAvailable(), e)
                }
            }
        }
    }

    fun isGooglePlayAvailable(): Boolean {
        return try {
            val context = NewsApplication.appHelper.getContext()
            // 0 is ConnectionResult.SUCCESS. Any other status, or an exception, counts as
            // unavailable.
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
        } catch (e: Exception) {
            false
        }
    }

    interface PayStatusListener {
        fun onNoOrder()
        fun onFail()
        fun onComplete()
    }
}
