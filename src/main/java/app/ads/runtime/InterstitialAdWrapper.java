/*
 * Wraps one source object whose type decides which methods work: as an AdPlacement it reads, loads
 * and shows cached interstitial ads; as a Clock provider, get builds the per-priority schedule
 * config; as a ContextModule, supply wraps its context. Calling a method that expects another
 * source type fails with ClassCastException. Showing consumes the cached entry: once the cached ad
 * is reached, the fill result is reported and the entry removed.
 */
package app.ads.runtime;

import android.app.Activity;
import android.content.Context;

import ad.cache.BaseCacheBean;
import ad.cache.InterstitialCacheBean;
import ad.config.AdConfigHolder;
import ad.config.AdConfigManager;

import nativead.AdInstance;

import listener.AdEventListener;
import qh.AdLoader;

import admanager.AdCacheManager;
import admanager.AdLoadManager;
import admanager.LoadCallback;

import ads.ShowTimeoutTask;
import ads.adapter.MediationAdapter;
import ads.lifecycle.ActivityTracker;
import ads.lifecycle.ExecutorHelper;

import adstate.AdSdkState;

import app.bridge.PriorityScheduleConfig;
import app.bridge.ScheduleConfig;
import app.bridge.ScheduleConfigValue;
import app.data.ad.AdInfo;
import app.data.ad.ErrorInfo;
import app.data.ad.StatusCode;
import app.runtime.AppRuntime;

import backends.AdPlacement;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdInterstitial;

import inject.InstanceProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import reporting.AdEventReporter;

import services.ContextComponent;
import services.ContextModule;

import supply.ObjectSupplier;

import time.Clock;

import transport.Priority;

public final class InterstitialAdWrapper implements InstanceProvider, ObjectSupplier {
    public final Object source;

    public InterstitialAdWrapper(Object source) {
        this.source = source;
    }

    /**
     * The string is passed to a new AdPlacement, which the ad methods then read.
     */
    public InterstitialAdWrapper(String str) {
        this.source = new AdPlacement(str);
    }

    /**
     * Returns the loaded ad's data for this placement, or null when nothing is cached or the entry
     * holds no ad; the cache is left unchanged.
     */
    public final AdInfo getAdData() {
        AdPlacement adPlacement = (AdPlacement) this.source;
        Objects.requireNonNull(adPlacement);
        BaseCacheBean cacheBean = (InterstitialCacheBean) AdCacheManager.getInstance().getCache((String) adPlacement.placementKey);
        if (cacheBean != null) {
            ActualAd actualAd = cacheBean.actualAd;
            if (actualAd != null) {
                return ((ActualAdInterstitial) actualAd).adData;
            }
        }
        return null;
    }

    public final void loadAd(boolean forceLoad, AdLoader adLoader) {
        // Before the SDK is initialized the loader gets STATUS_FAILED with no data, and no config
        // request is made.
        if (!AdSdkState.isInitialized()) {
            adLoader.onStatusChanged(StatusCode.STATUS_FAILED, null);
            return;
        }
        AdPlacement adPlacement = (AdPlacement) this.source;
        Objects.requireNonNull(adPlacement);
        AdLoadManager loadManager = AdLoadManager.getInstance();
        String str = (String) adPlacement.placementKey;
        Objects.requireNonNull(loadManager);
        Context context = AppRuntime.getInstance().getContext();
        // Loading continues in LoadCallback once the placement's config arrives; it carries the
        // load manager, key, loader and forceLoad flag.
        AdConfigManager.getInstance().loadWithCallback(context, str, new LoadCallback(loadManager, str, adLoader, forceLoad));
    }

    /**
     * Returns the ad when the adapter accepted the show request, otherwise null; failures go
     * either directly to the listener or through the ad's onShowFail.
     */
    public final AdInstance showAd(Activity activity, String str, AdEventListener adEventListener) {
        AdPlacement adPlacement = (AdPlacement) this.source;
        Objects.requireNonNull(adPlacement);
        BaseCacheBean cacheBean = (InterstitialCacheBean) AdCacheManager.getInstance().getCache((String) adPlacement.placementKey);
        // The rest of the method reads the entry back from the placement, so this assignment must
        // come first.
        adPlacement.cacheBean = cacheBean;
        ActualAdInterstitial actualAdInterstitial = null;
        if (cacheBean != null) {
            OptAdInfoInner optAdInfoInner = cacheBean.adInfo;
            if (optAdInfoInner != null) {
                int platformId = optAdInfoInner.getPlatformId();
                if (platformId == 4 || platformId == 6) {
                    boolean initialized = ActivityTracker.debug;
                    // these platforms cannot show while the app is in the background
                    if (!ActivityTracker.Holder.INSTANCE.isForeground) {
                        // This early return skips fill reporting and cache removal, so the entry
                        // stays cached for a later attempt.
                        adEventListener.onShowFailed(null, new ErrorInfo(-4010, "ad show in background"));
                        return actualAdInterstitial;
                    }
                }
            }
            BaseCacheBean interstitialCacheBean = (InterstitialCacheBean) adPlacement.cacheBean;
            ((ActualAdInterstitial) interstitialCacheBean.actualAd).setPlacementScene(str);
            ActualAdInterstitial ad = (ActualAdInterstitial) interstitialCacheBean.actualAd;
            // Any earlier timeout is cancelled before a new one is scheduled, so repeated shows
            // keep at most one pending ShowTimeoutTask; the delay is 3 in the ad's own time unit.
            ad.cancelPendingTask();
            ad.pendingTask = ExecutorHelper.schedule(new ShowTimeoutTask(ad), 3L, ad.timeUnit);
            ad.listener = adEventListener;
            // Showing needs the platform ready, the ad loaded and not expired; otherwise the
            // branches below report the first failing check in that order, as -4005, -4006 or
            // -4007.
            if (AdConfigHolder.getInstance().isAdReady(ad.platformId) && ad.isLoaded() && !ad.isExpired()) {
                MediationAdapter adapter = ad.adapter;
                if (adapter != null && adapter.showFullscreen(activity)) {
                    actualAdInterstitial = ad;
                } else {
                    // -4008 when no adapter exists, -4009 when showFullscreen returned false.
                    if (ad.adapter == null) {
                        ad.onShowFail(-4008, 0, "ad is null");
                    } else {
                        ad.onShowFail(-4009, 0, "ad call show error");
                    }
                    AdLog.d(ad.logTag, "interstitial not loaded.");
                }
            } else if (!AdConfigHolder.getInstance().isAdReady(ad.platformId)) {
                ad.onShowFail(-4005, 0, "sdk is not init");
            } else if (!ad.isLoaded()) {
                ad.onShowFail(-4006, 0, "ad is not load");
            } else if (ad.isExpired()) {
                ad.onShowFail(-4007, 0, "ad is expired");
            }
            // The fill report's final flag is true only when the show was accepted, and the entry
            // is removed whether or not the show succeeded.
            AdEventReporter.reportAdFill(interstitialCacheBean.cacheId, interstitialCacheBean.adSource, interstitialCacheBean.placementId, 2, interstitialCacheBean.requestId, interstitialCacheBean.adInfo, str, actualAdInterstitial != null);
            AdCacheManager.getInstance().removeCache((InterstitialCacheBean) adPlacement.cacheBean);
        } else {
            adEventListener.onShowFailed(null, new ErrorInfo(-4004, "no ad"));
        }
        return actualAdInterstitial;
    }

    @Override
    public final Object get() {
        Clock clock = (Clock) ((InstanceProvider) this.source).get();
        // Delta per priority in milliseconds: DEFAULT 30000 (30 s), HIGHEST 1000 (1 s), VERY_LOW
        // 86400000 (24 h) with the DEVICE_IDLE flag.
        HashMap<Priority, ScheduleConfig.ConfigValue> map = new HashMap<>();
        Priority defaultPriority = Priority.DEFAULT;
        ScheduleConfig.ConfigValue.Builder defaultBuilder = ScheduleConfig.ConfigValue.builder();
        defaultBuilder.setDelta(30000L);
        defaultBuilder.applyDefaults();
        map.put(defaultPriority, defaultBuilder.build());
        Priority highestPriority = Priority.HIGHEST;
        ScheduleConfig.ConfigValue.Builder highestBuilder = ScheduleConfig.ConfigValue.builder();
        highestBuilder.setDelta(1000L);
        highestBuilder.applyDefaults();
        map.put(highestPriority, highestBuilder.build());
        Priority veryLowPriority = Priority.VERY_LOW;
        ScheduleConfig.ConfigValue.Builder veryLowBuilder = ScheduleConfig.ConfigValue.builder();
        veryLowBuilder.setDelta(86400000L);
        veryLowBuilder.applyDefaults();
        ScheduleConfig.Flag[] flags = {ScheduleConfig.Flag.DEVICE_IDLE};
        Set set = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
        // The cast exposes the flags field; it requires builder() to return this concrete builder
        // type.
        ScheduleConfigValue.Builder builder = (ScheduleConfigValue.Builder) veryLowBuilder;
        Objects.requireNonNull(set, "Null flags");
        builder.flags = set;
        map.put(veryLowPriority, builder.build());
        Objects.requireNonNull(clock, "missing required property: clock");
        // Throws unless every Priority value has an entry, so adding a Priority constant needs
        // another map entry here.
        if (map.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new PriorityScheduleConfig(clock, map);
    }

    @Override
    public final Object supply() {
        // The source must be a ContextModule; its context is wrapped in a new ContextComponent on
        // each call.
        Context context = ((ContextModule) (ObjectSupplier) this.source).getContext();
        return new ContextComponent(context);
    }
}
