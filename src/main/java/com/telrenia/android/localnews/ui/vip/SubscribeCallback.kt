/*
 * Turns PayHelper purchase results into feedback on VipActivity. The success and error callbacks
 * each launch on the activity's lifecycleScope, dismiss subscribeDialog and show a toast. Success
 * then recreates the activity. Errors are mapped by code, and code -2 both reads and updates the
 * shared selectedSkuRef.
 */
package com.telrenia.android.localnews.ui.vip

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.news.util.showToast
import app.pay.PayHelper
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class SubscribeCallback(
    private val activity: VipActivity,
    private val selectedSkuRef: Ref.ObjectRef<String?>,
    private val skuItem: Any,
) : PayHelper.PayListener {
    override fun onSuccess(userPower: UserPower) {
        activity.lifecycleScope.launch {
            activity.subscribeDialog?.dismiss()
            showToast(activity.getString(R.string.App_Subscribe_Success))
            // Recreating after the toast rebuilds the screen so it reflects the new subscription
            // state.
            activity.recreate()
        }
    }

    override fun onCancel() {

    }

    override fun onError(errorCode: Int, sigErrorCode: Int) {
        activity.lifecycleScope.launch {
            activity.subscribeDialog?.dismiss()
            // Code -1 and any code not listed fall through to the same generic failure toast.
            when (errorCode) {
                -1 -> showToast(activity.getString(R.string.App_Subscribe_Fail))
                -2 -> {
                    // Only toast when the failing SKU differs from the last recorded one
                    if (!TextUtils.equals(selectedSkuRef.element, (skuItem as SkuItem).sku)) {
                        showToast(activity.getString(R.string.App_Subscribe_Fail))
                    }
                    // The value is written into the caller's Ref holder, so it persists across
                    // callbacks. With null stored, a -2 for "a" toasts and stores "a"; a second -2
                    // for "a" stays silent.
                    selectedSkuRef.element = (skuItem as SkuItem).sku
                }
                -103 -> {
                    // 订阅中
                    showToast(activity.getString(R.string.App_Subscribing))
                }
                else -> showToast(activity.getString(R.string.App_Subscribe_Fail))
            }
        }
    }
}
