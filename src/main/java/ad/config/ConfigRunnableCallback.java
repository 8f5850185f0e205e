/*
 * Handles the init request that AdConfigManager.requestConfig starts for background refreshes.
 * Success handling matches ConfigRequestCallback: a 10004 code backdates the saved request time so
 * a retry falls due in 60 to 90 s, and a successful non-empty response replaces cachedConfig and
 * is persisted. It never touches pendingCallbacks; it runs onDone when one is set and then clears
 * the requesting flag.
 */
package ad.config;

import android.content.Context;

import com.android.billingclient.api.f0_2;
import com.jalvator.ads.ad.data.AdRequestData;
import com.jalvator.ads.optLib.net.ApiException;

import ad.request.AdRequestParser;
import app.api.ApiCallback;
import app.runtime.AppRuntime;
import ads.bidding.InstanceSorter;
import prefs.AdPrefs;

public final class ConfigRunnableCallback implements ApiCallback {
    public final AdConfigManager owner;
    public final Runnable onDone;

    public ConfigRunnableCallback(AdConfigManager owner) {
        this.owner = owner;
        this.onDone = null;
    }

    @Override
    public void onSuccess(Object response) {
        final AdRequestData config = (AdRequestData) response;

        if (config != null && config.getCode() == 10004) {
            double random = Math.random();
            long offset = 60000L + new Double(random * 30000).intValue();
            long rateLimitTime = 10800000L - offset;

            AdPrefs.setRequestTime(System.currentTimeMillis() - rateLimitTime);

        } else if (config != null && config.isSuccess() && config.getData() != null && !config.getData().isEmpty()) {
            owner.cachedConfig = new AdRequestParser(config, false);

            // Saved under the same key that loadFromCache reads, so the next cold start uses this
            // copy.
            AdPrefs.putObject("key_ad_request_data", config);
            AdPrefs.setRequestTime(System.currentTimeMillis());

            Context context = AppRuntime.getInstance().getContext();
            InstanceSorter.removeUnusedKeys(context, owner.cachedConfig);
            AdPrefs.putString("key_config_loaded_app_version", f0_2.u(context));
        }

        if (onDone != null) {
            onDone.run();
        }

        // Cleared on both paths, since a flag left set would stop every later request from
        // starting.
        owner.requesting.set(false);
    }

    @Override
    public void onError(ApiException e) {
        if (onDone != null) {
            onDone.run();
        }

        owner.requesting.set(false);
    }
}
