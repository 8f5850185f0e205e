/*
 * Handles the result of the init request started by AdConfigManager.loadWithCallback. A usable
 * response replaces the manager's cachedConfig and is persisted together with its request time and
 * the f0_2.u string, which makes shouldRefresh false again. Every queued LoadListener is then told
 * whether a config now exists, and the requesting flag is cleared last.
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

public final class ConfigRequestCallback implements ApiCallback {
    public final AdConfigManager owner;
    public final boolean flushQueue;
    public final String configKey;

    public ConfigRequestCallback(AdConfigManager owner, String configKey) {
        this.owner = owner;
        this.flushQueue = true;
        this.configKey = configKey;
    }

    @Override
    public void onSuccess(Object response) {
        final AdRequestData config = (AdRequestData) response;

        // Instead of caching anything, this backdates the saved request time so shouldRefresh
        // turns true again after offset ms. For example, random 0.5 gives offset 60000 + 15000 =
        // 75000 and a saved time of now - 10725000, so 75 s later more than 10800000 ms have
        // passed. The offset ranges from 60000 to 89999 ms.
        if (config != null && config.getCode() == 10004) {
            double random = Math.random();
            long offset = 60000L + new Double(random * 30000).intValue();
            long rateLimitTime = 10800000L - offset;

            AdPrefs.setRequestTime(System.currentTimeMillis() - rateLimitTime);

        } else if (config != null && config.isSuccess() && config.getData() != null && !config.getData().isEmpty()) {
            owner.cachedConfig = new AdRequestParser(config, false);

            AdPrefs.putObject("key_ad_request_data", config);
            AdPrefs.setRequestTime(System.currentTimeMillis());

            Context context = AppRuntime.getInstance().getContext();
            InstanceSorter.removeUnusedKeys(context, owner.cachedConfig);
            AdPrefs.putString("key_config_loaded_app_version", f0_2.u(context));
        }

        // A listener gets onLoadSucceeded if any config is cached, even an older one kept after a
        // 10004 code or an empty response; otherwise it gets onLoadFailed.
        if (flushQueue) {
            AdConfigManager.LoadListener nextListener;
            while ((nextListener = owner.pendingCallbacks.poll()) != null) {
                AdRequestParser currentConfig = owner.cachedConfig;

                if (currentConfig != null) {
                    currentConfig.getControllerData(configKey);
                    nextListener.onLoadSucceeded();
                } else {
                    nextListener.onLoadFailed();
                }
            }
        }

        owner.requesting.set(false);
    }

    @Override
    public void onError(ApiException e) {
        // Every queued listener fails, and cachedConfig is left unchanged.
        if (flushQueue) {
            AdConfigManager.LoadListener nextListener;
            while ((nextListener = owner.pendingCallbacks.poll()) != null) {
                nextListener.onLoadFailed();
            }
        }

        owner.requesting.set(false);
    }
}
