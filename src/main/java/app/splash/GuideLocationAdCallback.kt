/*
 * Ad listener for the location guide screen. It does the same flag and timestamp work as the
 * country callback. Only onAdShown also sets PushNotifyTask.pendingFlag; closing leaves it
 * untouched.
 */
package app.splash

import android.text.format.DateFormat
import app.ads2.AdListener2
import app.push3.PushNotifyTask
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV
import java.util.Objects

class GuideLocationAdCallback(val thisRef: NewGuideLocationActivity) : AdListener2 {

    override fun onAdLoaded() {

    }

    override fun onAdShown(adType: Int) {
        // showLocationInsertDelay reads this after its 3000 ms wait and skips showFallback once it
        // is true.
        thisRef.resumePending = true
        PushNotifyTask.pendingFlag = true
        // Integer division keeps whole seconds, so 1,700,000,000,999 ms becomes 1,700,000,000.
        val timestamp = System.currentTimeMillis() / 1000
        try {
            MMKV.defaultMMKV().p("key_ad_open_ad_show_last_time", timestamp)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        Objects.toString(DateFormat.format("hh:mm:ss", timestamp * 1000))
    }

    override fun onAdClosed(rewarded: Boolean) {
        val timestamp = System.currentTimeMillis() / 1000
        // A failure here is only printed, so resumePending is still set below.
        try {
            MMKV.defaultMMKV().p("key_ad_open_ad_show_last_time", timestamp)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        Objects.toString(DateFormat.format("hh:mm:ss", timestamp * 1000))
        thisRef.resumePending = true
    }

    override fun onAdClicked(adType: Int) {
    }
}
