/*
 * Subscription screen: it queries subscription products, lists them through a SkuAdapter and
 * starts a subs purchase when an item is tapped. init() logs a first-show event, records the
 * caller from the "from" extra, enqueues the product query, starts the VIP info load and observes
 * the view model's sku and power data. Each new sku list flows into showSkuList, which builds the
 * adapter once and afterwards only swaps its items. subscribeDialog is public and reused, so
 * outside updaters such as RecoverSubscriptionUpdater can dismiss the same dialog that sku clicks
 * and the recover button open.
 */
package com.telrenia.android.localnews.ui.vip

import account.AccountUtils
import app.newsfeed2.SkuAdapter
import app.analytics2.AnalyticsManager
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.support.v4.media.a_2
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ui.base.NewsBaseActivity
import app.pay2.PayCall
import app.pay2.PayParam
import app.pay2.ProductQuery
import app.pay2.QueryCall
import app.state.AppState
import bolts.Task
import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.tencent.mmkv.MMKV
import ui.binding.CardRecyclerBinding
import app.dialog.ProgressDialogFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vip.SkuPriceListener
import app.pay.PayHelper
import app.pay.PayResultAdapter
import runner.PayRunnable
import app.sdk.AppInfo
import app.share.ShareHelper
import app.news.util.Analytics
import app.news.util.CrashReporter
import app.news.util.setThrottledClickListener
import vip.VipViewModel

class VipActivity : NewsBaseActivity<CardRecyclerBinding>() {

    /**
     * Activity-scoped view model whose skuLiveData and powerLiveData feed the product list and the
     * cancel link.
     */
    private val viewModel by viewModels<VipViewModel>()

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Caller tag from the intent, sent as the From parameter of the subscribe-click event.
     */
    private var source = "Me"

    /**
     * Created lazily by showSubscribeDialog and then reused for every later show.
     */
    var subscribeDialog:ProgressDialogFragment? = null

    /**
     * On the first call it builds the adapter and binds it to binding.list inside a coroutine.
     * Later calls only replace skus and refresh all rows.
     */
    fun showSkuList(skus: List<SkuItem>) {
        if (skuAdapter == null) {
            // Shared with the purchase callback, which may update it
            val payResult = Ref.ObjectRef<String?>()
            // Starts as an empty string rather than null. The one holder is passed to every
            // SubscribeCallback this adapter creates.
            payResult.element = ""
            lifecycleScope.launch {
                val activity: VipActivity = this@VipActivity
                // Clicks on items that are not SkuItem do nothing. For a SkuItem it logs the
                // period in months, shows the progress dialog, then tries to start the purchase.
                skuAdapter = SkuAdapter(skus) { _, item ->
                    if (item is SkuItem) {
                        Analytics.logEvent(
                            "Subscription_Subscribe_Click",
                            "Period",
                            item.monthNum.toString(),
                            "From",
                            source
                        )
                        showSubscribeDialog()

                        val pkgInfo = item.sku

                        val payCallback = SubscribeCallback(activity, payResult, item)
                        // The purchase path runs only when PayHelper.initialized is true.
                        if (PayHelper.initialized) {
                            // Uses v_2.d when it is set. Otherwise the auth JSON is parsed into an
                            // AuthModel and its user is stored into v_2.d before use.
                            val user: User? = v_2.d ?: run {
                                val authModel: AuthModel? = try {
                                    var authJson = try {
                                        // Both a null result and an exception become an empty
                                        // string.
                                        MMKV.l().j("key_auth_model") ?: ""
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ""
                                    }
                                    // Any parse failure gives a null AuthModel and so a null user.
                                    // With a null user the run block below is skipped and no
                                    // purchase starts.
                                    ShareHelper.getGson().fromJson(authJson, AuthModel::class.java)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                                v_2.d = authModel?.user
                                v_2.d
                            }
                            user?.run {
                                val userId = id
                                AppInfo.INSTANCE.startTime = userId

                                try {
                                    // For example, user id 42 gives the account id "app,v1,42".
                                    val accountId = "app,v1,$userId"
                                    val payParam = PayParam.Builder().apply {
                                        this.payType = "subs"
                                        this.sku = pkgInfo
                                    }.build()

                                    // The builder gets the purchase parameters, a PayResultAdapter
                                    // wrapping payCallback for this sku, the activity, the user id
                                    // as tag and the business uid.
                                    val payCall = PayCall.Builder().apply {
                                        this.payParam = payParam
                                        if (TextUtils.isEmpty(accountId)) {
                                            throw IllegalArgumentException("accountId can't be empty!")
                                        }
                                        this.accountId = accountId
                                        this.payListener =
                                            PayResultAdapter(payCallback, pkgInfo)
                                        this.activity =
                                            activity
                                        this.tag =
                                            id.toString()
                                        this.businessUid = AccountUtils.getBusinessUid(activity)
                                    }.build()

                                    // With no config, the error is reported through the same
                                    // payListener with both codes -100, and no purchase runs.
                                    if (payCall.config == null) {
                                        payCall.payListener?.onError(
                                            payCall.payParam,
                                            -100,
                                            -100,
                                            "payClient is null, not init"
                                        )
                                    } else {
                                        // The purchase starts on the UI thread executor, not on
                                        // the coroutine that built the adapter.
                                        Task.call(PayRunnable(payCall, 1), Task.UI_THREAD_EXECUTOR)
                                    }
                                } catch (ex: Exception) {
                                    //未知异常
                                    CrashReporter.instance.logError(
                                        "GoogleServiceCheck ${PayHelper.isGooglePlayAvailable()}",
                                        ex
                                    )
                                }
                            }
                        }
                    }
                }
                // Bound inside the coroutine, right after the adapter is assigned.
                binding.list.adapter = skuAdapter

            }

        } else {
            // No diff is computed, so every row is redrawn.
            lifecycleScope.launch {
                skuAdapter?.skus = skus
                skuAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Stays null until showSkuList first creates it. That null check decides between creating and
     * refreshing.
     */
    private var skuAdapter: SkuAdapter? = null

    override fun shouldShowBackButton() = false

    override fun createBinding(viewGroup: ViewGroup?): CardRecyclerBinding {
        // The no-title feature is requested here, while the binding is created.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        return CardRecyclerBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun finish() {
        super.finish()
        // Placed right after super.finish(), where overridePendingTransition sets the closing
        // transition. 0 means no enter animation.
        overridePendingTransition(0, 2130772018)
    }

    /**
     * Makes Subscription_Show fire once per activity instance. recreate() makes a new instance,
     * which starts with true again.
     */
    var firstLaunch = true

    override fun init() {
        if (firstLaunch) {
            if (!TextUtils.isEmpty("Subscription_Show")) {
                AnalyticsManager.instance.submitRawEvent("Subscription_Show", null)
                NewsApplication.Companion.getInstance()
                if (!TextUtils.isEmpty("Subscription_Show")) {
                    a_2.c(NewsApplication.Companion, "Subscription_Show", null)
                }
            }
            firstLaunch = false
        }

        // A missing intent or extra falls back to "Me".
        source = intent?.getStringExtra("from") ?: "Me"
        // Opening from Tip_Buy or Back_Home passes true for force_show_subscribe_done. Storage
        // exceptions are only printed.
        if(source=="Tip_Buy"||source=="Back_Home"){
            try {
                MMKV.l().r("force_show_subscribe_done", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.statusBarColor = Color.TRANSPARENT
        // vip_activity_show is written as true only when the read gave false or threw.
        if (!try {
                MMKV.l().b("vip_activity_show", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        ) {
            try {
                MMKV.l().r("vip_activity_show", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //show the subscription management link to VIP users
        val power: UserPower? = v_2.i()
        // The power may be null. The link is underlined and shown only for VIP power; the observer
        // below can show it later.
        if (power != null && power.isVip()) {
            binding.cancelAction.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            binding.cancelAction.visibility = View.VISIBLE
        }

        viewModel.run {
            try {
                // Asks for products of type subs. The listener gets this activity and the current
                // sku list, or an empty list when skuLiveData has no value yet.
                val skuParam = ProductQuery(ProductQuery.Builder().apply {
                    productType = "subs"
                })
                val skuCall = QueryCall(QueryCall.Builder().apply {
                    this.productQuery = skuParam
                    listener = SkuPriceListener(this@VipActivity, skuLiveData.value ?: emptyList<SkuItem>())
                })
                // If stateManager is null, the !! throws, and that lands in the catch below like
                // any other query failure.
                AppState.INSTANCE.store.stateManager!!.enqueueOrProcess(skuCall)
            } catch (ex: Exception) {
                // 意料之外的异常
                errorLiveData.postValue("")
                CrashReporter.instance.logError(
                    "GoogleServiceCheck ${PayHelper.isGooglePlayAvailable()}",
                    ex
                )
            }
            // This load is launched in the view model's scope rather than the activity's lifecycle
            // scope.
            viewModelScope.launch(Dispatchers.IO) { loadVipInfo() }
            // This observer can only make the cancel link visible, never hide it. Unlike the check
            // above, it does not set the underline.
            powerLiveData.observe(this@VipActivity) { power ->
                if (power != null && power.isVip()) {
                    binding.cancelAction.visibility = View.VISIBLE
                }
            }
            skuLiveData.observe(this@VipActivity) { data ->
                showSkuList(data)
            }
        }
    }

    override fun afterViewBound() {
        binding.actionClose.setThrottledClickListener {
            finish()
        }
        // Logs the click, shows the progress dialog and hands a VipPaymentListener for this
        // activity to PayHelper's Google service check.
        binding.actionRecover.setThrottledClickListener {
            if (!TextUtils.isEmpty("Subscription_ResumeSubscribe_Click")) {
                AnalyticsManager.instance.submitRawEvent("Subscription_ResumeSubscribe_Click", null)
                NewsApplication.Companion.getInstance()
                if (!TextUtils.isEmpty("Subscription_ResumeSubscribe_Click")) {
                    a_2.c(NewsApplication.Companion, "Subscription_ResumeSubscribe_Click", null)
                }
            }
            showSubscribeDialog()
            PayHelper.checkGoogleService(VipPaymentListener(this@VipActivity),true)
        }
        binding.cancelAction.setThrottledClickListener {
            // Opens the store's subscription management page through a view intent.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions")
            )
            startActivity(intent)
        }
    }
    private  fun showSubscribeDialog() {
        // Only one dialog instance is ever made. Sku clicks and recover both show that same
        // instance.
        if(subscribeDialog==null){
            subscribeDialog = ProgressDialogFragment()
        }
        subscribeDialog?.showDialog(supportFragmentManager)
    }
}
