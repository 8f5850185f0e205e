/*
 * Ad listener for the country guide screen. When an ad is shown or closed, it sets the activity's
 * resumePending flag. It also passes the current time in seconds, under
 * key_ad_open_ad_show_last_time, to p on the default MMKV instance and only prints any exception.
 */
package app.splash

import android.text.format.DateFormat
import app.ads2.AdListener2
import com.telrenia.android.localnews.ui.splash.NewGuideCountryActivity
import com.tencent.mmkv.MMKV
import java.util.Objects

class GuideCountryAdCallback(val thisRef: NewGuideCountryActivity) : AdListener2 {
    override fun onAdLoaded() {

    }

    override fun onAdShown(adType: Int) {
        thisRef.resumePending = true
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
        try {
            MMKV.defaultMMKV().p("key_ad_open_ad_show_last_time", timestamp)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        Objects.toString(DateFormat.format("hh:mm:ss", timestamp * 1000))
        // showSplashInsertDelay reads this flag after 3000 ms and skips goToMain when it is true.
        thisRef.resumePending = true
    }

    override fun onAdClicked(adType: Int) {
    }
}
