/*
 * Reacts to PayHelper subscription-status results for VipActivity by launching coroutines on its
 * lifecycleScope. A missing order closes subscribeDialog and shows a toast after a short delay.
 * Failure defers to recoverFailCoroutine, and completion passes the activity to
 * RecoverSubscriptionUpdater.
 */
package com.telrenia.android.localnews.ui.vip

import androidx.lifecycle.lifecycleScope
import app.news.util.showToast
import app.pay.PayHelper
import com.telrenia.android.localnews.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipPaymentListener(private val activity: VipActivity) : PayHelper.PayStatusListener {

    override fun onNoOrder() {
        activity.lifecycleScope.launch {
            // This uses the same 200 ms pause as recoverFailCoroutine, so onNoOrder and onFail
            // dismiss the dialog after equal waits.
            delay(200)
            withContext(Dispatchers.Main) {
                activity.subscribeDialog?.dismiss()
                showToast(activity.getString(R.string.App_Subscribe_No_Order))
            }
        }
    }

    override fun onFail() {
        activity.lifecycleScope.launch {
            recoverFailCoroutine(activity)
        }
    }

    override fun onComplete() {
        activity.lifecycleScope.launch {
            RecoverSubscriptionUpdater(activity)
        }
    }
}
