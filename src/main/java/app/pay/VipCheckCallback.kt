/*
 * Polling listener for one purchase. A VIP result reports success and acknowledges the purchase;
 * otherwise it re-queues itself until a minute after startTime.
 */
package app.pay

import android.os.SystemClock
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.paysdk.core.model.GoogleAckModel

class VipCheckCallback(
    val listener: PayHelper.PayListener?,
    val model: GoogleAckModel,
    val startTime: Long
) : PayHelper.PowerListener {
    override fun onVipResult(power: UserPower?) {
        // Only vip == 1 counts, so a null power or any other value takes the retry path. For
        // example, a result arriving at 59,000 ms re-queues, while one at 60,000 ms reports (-2,
        // -2).
        if (power != null && power.vip == 1) {
            listener?.onSuccess(power)
            PayHelper.verifyPurchase(model)
        } else {
            // Keep polling for up to a minute before reporting an error
            if (SystemClock.elapsedRealtime() - startTime < 60_000L) {
                PayHelper.checkAfterDelay(this)
            } else {
                listener?.onError(-2, -2)
            }
        }
    }
}
