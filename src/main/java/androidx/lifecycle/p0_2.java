package androidx.lifecycle;

import app.data.ad.AdInfo;
import app.data.ad.StatusCode;
import com.jalvator.ads.admanager.log.AdLog;
import qh.AdLoader;

/**
 * Load callback of the interstitial preload (AdHelper.preloadAdSdks): the loaded ad stays in the
 * placement's cache for the next show, so the result is only logged.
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
}
