/*
 * Keeps one parsed ad configuration in cachedConfig and fills it from, in order, a JSON copy in
 * AdPrefs, a bundled asset named by configAssetName, and a network init request. getControllerData
 * and loadWithCallback load it on demand and start a refresh when shouldRefresh reports the copy
 * as stale. The requesting flag keeps at most one request in flight. The callback classes store
 * the result and clear that flag, and ConfigRequestCallback also answers the listeners waiting in
 * pendingCallbacks.
 */
package ad.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.billingclient.api.f0_2;
import com.jalvator.ads.ad.data.AdRequestData;
import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.request.AdRequestParser;
import ads.bid.BidApiClient;
import app.api.ApiExecutor;
import app.share.ShareHelper;
import prefs.AdPrefs;

// Config Manager
public final class AdConfigManager {
    public String configAssetName;
    public volatile AtomicBoolean requesting = new AtomicBoolean(false);
    public final ConcurrentLinkedQueue<LoadListener> pendingCallbacks = new ConcurrentLinkedQueue<>();
    public static volatile AdConfigManager instance;
    public AdRequestParser cachedConfig = null;

    public interface LoadListener {
        void onLoadSucceeded();

        void onLoadFailed();
    }

    public AdConfigManager() {
        new ArrayList<>();
    }

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    public AdnData getAdnData(int id) {
        return cachedConfig != null ? cachedConfig.adnsById.get(id) : null;
    }

    /**
     * A stale copy is still returned at once while the refresh runs. Returns null when neither the
     * stored copy nor the request has filled cachedConfig by the second check.
     */
    public ControllerData getControllerData(Context context, String configKey) {
        if (cachedConfig == null) {
            loadFromCache(context);
        }

        if (cachedConfig == null) {
            requestConfig();
        }

        if (cachedConfig != null) {
            if (shouldRefresh(context)) {
                requestConfig();
            }

            return cachedConfig.getControllerData(configKey);

        } else {
            return null;
        }
    }

    @Nullable
    public GlobalConfig getGlobalConfig() {
        return cachedConfig != null ? cachedConfig.globalConfig : null;
    }

    /**
     * The lock keeps two callers from interleaving the queueing and draining. With a config
     * present, every queued listener succeeds at once, including listeners left by earlier calls.
     * Without one, a request is started whose ConfigRequestCallback answers the queue; if a
     * request is already in flight, the listener just stays queued.
     */
    public void loadWithCallback(Context context, String configKey, LoadListener listener) {
        synchronized (pendingCallbacks) {
            if (listener != null) {
                pendingCallbacks.add(listener);
            }

            if (cachedConfig == null) {
                loadFromCache(context);
            }

            if (cachedConfig != null) {
                if (shouldRefresh(context)) {
                    requestConfig();
                }

                LoadListener nextListener;
                while ((nextListener = pendingCallbacks.poll()) != null) {
                    cachedConfig.getControllerData(configKey);
                    nextListener.onLoadSucceeded();
                }
            } else {
                if (requesting.compareAndSet(false, true)) {
                    ApiExecutor.enqueue(BidApiClient.getInstance().api.requestInit(new HashMap<>()),
                            new ConfigRequestCallback(this, configKey));
                }
            }
        }
    }

    /**
     * Stored JSON wins over the asset, and parse errors are swallowed and count as no data. The
     * second AdRequestParser argument is true only for the asset copy. If both sources fail,
     * cachedConfig is left as it was.
     */
    public void loadFromCache(Context context) {
        AdRequestData adRequestData = null;

        try {
            String json = AdPrefs.getString("key_ad_request_data");
            adRequestData = ShareHelper.getGson().fromJson(json, AdRequestData.class);
        } catch (Exception e) {
        }

        if (adRequestData == null) {
            if (!TextUtils.isEmpty(configAssetName)) {
                InputStreamReader isr = null;

                try {
                    InputStream is = context.getAssets().open(configAssetName);
                    isr = new InputStreamReader(is);
                    adRequestData = ShareHelper.getGson().fromJson(isr, AdRequestData.class);
                    cachedConfig = new AdRequestParser(adRequestData, true);

                } catch (Exception e) {
                } finally {
                    f0_2.i(isr);
                }
            }

        } else {
            cachedConfig = new AdRequestParser(adRequestData, false);
        }
    }

    /**
     * Refresh only: ConfigRunnableCallback updates the cache but answers no pending listener.
     */
    public void requestConfig() {
        if (requesting.compareAndSet(false, true)) {
            ApiExecutor.enqueue(BidApiClient.getInstance().api.requestInit(new HashMap<>()),
                    new ConfigRunnableCallback(this));
        }
    }

    /**
     * Stale when f0_2.u differs from the string saved after the last successful load, or when more
     * than 10800000 ms (three hours) have passed since the saved request time. An unreadable time
     * counts as 0, which is always stale.
     */
    public boolean shouldRefresh(Context context) {
        String currentAppVersion = f0_2.u(context);
        String lastAppVersion = AdPrefs.getString("key_config_loaded_app_version");
        boolean versionChanged = !lastAppVersion.equals(currentAppVersion);
        long lastRequestTime = 0;

        try {
            lastRequestTime = AdPrefs.getPrefs().getLong("key_ad_request_time", 0L);
        } catch (Exception e) {
            // ignore
        }

        return versionChanged || System.currentTimeMillis() - lastRequestTime > 10800000L;
    }
}
