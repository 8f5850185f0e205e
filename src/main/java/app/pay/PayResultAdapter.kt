/*
 * Adapts purchase events to a PayListener. An acknowledged purchase starts the polling VIP check,
 * onPurchased reports onCancel, and errors pass code and subCode through unchanged.
 */
package app.pay

import com.android.billingclient.api.Purchase
import app.pay2.PayParam
import app.pay2.PurchaseListener
import com.telrenia.paysdk.core.model.GoogleAckModel
import com.telrenia.paysdk.core.model.PayCenterData

class PayResultAdapter(
    val listener: PayHelper.PayListener,
    user: String
) : PurchaseListener {
    override fun onAcked(
        payParam: PayParam,
        result: Boolean,
        data: PayCenterData,
        model: GoogleAckModel
    ) {
        PayHelper.scheduleVipCheck(listener, model)
    }

    override fun onPurchased(payParam: PayParam, purchase: Purchase) {
        listener.onCancel()
    }

    override fun onError(
        payParam: PayParam?,
        code: Int,
        subCode: Int,
        message: String?
    ) {
        listener.onError(code, subCode)
    }
}
