package androidx.lifecycle;

import android.content.Context;
import android.text.TextUtils;

import app.data.ad.AdInfo;
import app.data.ad.StatusCode;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.data.RequestFrequencyInterval;
import com.jalvator.ads.admanager.log.AdLog;
import prefs.PrefsStore;
import qh.AdLoader;

/**
 * Load callback of the interstitial preload (AdHelper.preloadAdSdks): the loaded ad stays in the
 * placement's cache for the next show, so the result is only logged. Its static members keep the
 * per-instance request record that CloudSmithHelper checks against the request frequency cap.
 */
public final class p0_2 implements AdLoader {

    @Override
    public void onStart() {
    }

    @Override
    public void onRequest() {
    }

    @Override
    public void onStatusChanged(StatusCode code, AdInfo adInfo) {
        AdLog.d("p0_2", "interstitial preload result: " + code);
    }

    /** Prefix of the ad revenue level keys (daily revenue, its date, the last reported level). */
    public static String b() {
        return "taichi";
    }

    /** Prefs key of an instance's request record: "first request time,request count". */
    public static String f(long instanceId) {
        return "key_ad_load_count_time_info," + instanceId;
    }

    /** Prefs key of an instance's last request-frequency limited state. */
    public static String g(long instanceId) {
        return "key_ad_load_count_last_limit," + instanceId;
    }

    /** The instance's request frequency cap, or null when it has none. */
    public static RequestFrequencyInterval c(OptAdInfoInner adInfo) {
        return adInfo.getRequestFrequencyInterval();
    }

    /**
     * Counts one request of the instance. A new window starts at the first request, and again once
     * the capped interval has passed since the window's first request.
     */
    public static void i(Context context, String placementId, OptAdInfoInner adInfo) {
        String key = f(adInfo.getInstanceId());
        long now = System.currentTimeMillis();
        String record = PrefsStore.getString(context, key);
        String[] parts;
        if (!TextUtils.isEmpty(record) && (parts = record.split(",")).length == 2) {
            long firstLoadTime = Long.parseLong(parts[0]);
            int count = Integer.parseInt(parts[1]);
            RequestFrequencyInterval interval = c(adInfo);
            if (interval != null && now - firstLoadTime < interval.getInterval() * 1000L) {
                PrefsStore.putString(context, key, firstLoadTime + "," + (count + 1));
                return;
            }
        }
        PrefsStore.putString(context, key, now + ",1");
    }
}
