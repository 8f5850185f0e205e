/*
 * Tracks recent ad show times, in seconds, for frequency capping across five scopes: all shows,
 * each ad type, each instance, each platform, and each platform and ad type pair. recordShow
 * refreshes the cached interval configs from the ad and AdConfigManager. For every scope that has
 * a configured interval, it drops entries older than that interval and then appends the current
 * time. The lists live in the process-wide object returned by getInstance. recordShowLimitChange
 * separately reports show-limit transitions against a stored per-instance flag.
 */
package ads.bidding;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppRuntime;
import ad.config.AdConfigManager;
import prefs.PrefsStore;
import reporting.AdEventReporter;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.data.ShowFrequencyInterval;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广告频控帮助类
 */

public final class FrequencyLimiter {

    /**
     * Created lazily by getInstance, with a second null check inside the class lock.
     */
    public static FrequencyLimiter instance;
    /**
     * Each list holds show times in seconds in append order, oldest first, which pruneTimestamps
     * relies on.
     */
    public final ArrayList<Long> globalTimestamps = new ArrayList<>();
    public final HashMap<Integer, List<Long>> typeTimestamps = new HashMap<>();
    public final HashMap<Long, List<Long>> instanceTimestamps = new HashMap<>();
    public final HashMap<Integer, List<Long>> platformTimestamps = new HashMap<>();
    /**
     * Keyed by platform id, then by ad type.
     */
    public final HashMap<Integer, Map<Integer, List<Long>>> platformTypeTimestamps = new HashMap<>();
    /**
     * Overwritten on each recordShow from the shown ad, even when that value is null.
     */
    public ShowFrequencyInterval instanceInterval;
    /**
     * These two maps are replaced only when the platform or global config is non-null; otherwise
     * the map from the previous call stays in use.
     */
    public Map<String, ShowFrequencyInterval> platformIntervals;
    public Map<String, ShowFrequencyInterval> globalIntervals;

    public static FrequencyLimiter getInstance() {
        if (instance == null) {
            synchronized (FrequencyLimiter.class) {
                if (instance == null) {
                    instance = new FrequencyLimiter();
                }
            }
        }
        return instance;
    }

    public static void recordShowLimitChange(OptAdInfoInner adInfo, boolean limited) {
        if (adInfo == null) {
            return;
        }
        Context context = AppRuntime.getInstance().getContext();
        // The key is built directly from the prefix and the instance id; missing preferences count
        // as not limited.
        String str = "key_ad_show_frequency_last_limit," + adInfo.getInstanceId();
        boolean lastLimited = false;
        SharedPreferences preferences = PrefsStore.getPreferences(context);
        if (preferences != null) {
            lastLimited = preferences.getBoolean(str, false);
        }
        if (lastLimited != limited) {
            ControllerData controllerData = AdConfigManager.getInstance().getControllerData(context, adInfo.getPlacementId());
            if (controllerData == null) {
                return;
            }
            // Report type 5, with state 1 for limited and 2 for not limited; the flag is stored
            // only after a report is sent.
            AdEventReporter.reportAdClick(controllerData.getStrategyId(), controllerData.getCountry(), controllerData.getPlacementId(), adInfo, 5, limited ? 1 : 2);
            PrefsStore.putBoolean(context, "key_ad_show_frequency_last_limit," + adInfo.getInstanceId(), limited);
        }
    }

    public final void recordShow(OptAdInfoInner adInfo) {
        if (adInfo == null) {
            return;
        }
        int platformId = adInfo.getPlatformId();
        int adType = adInfo.getAdType();
        long instanceId = adInfo.getInstanceId();
        instanceInterval = adInfo.getShowFrequencyInterval();
        AdnData adnData = AdConfigManager.getInstance().getAdnData(platformId);
        GlobalConfig globalConfig = AdConfigManager.getInstance().getGlobalConfig();
        if (adnData != null) {
            platformIntervals = adnData.getShowFrequencyIntervalMap();
        }
        if (globalConfig != null) {
            globalIntervals = globalConfig.getShowFrequencyIntervalMap();
        }
        ArrayList<Long> globalList = globalTimestamps;
        long nowSeconds = System.currentTimeMillis() / 1000;
        Map<String, ShowFrequencyInterval> globalMap = globalIntervals;
        List<Long> platformTypeList = null;
        // The "global" entry of the global map caps all shows; without it, no global time is
        // recorded.
        ShowFrequencyInterval interval = (globalMap == null || !globalMap.containsKey("global")) ? null : globalIntervals.get("global");
        if (interval != null) {
            if (!globalList.isEmpty()) {
                pruneTimestamps(globalList, nowSeconds, interval.getInterval());
            }
            globalList.add(nowSeconds);
        }
        Map<String, ShowFrequencyInterval> globalTypeMap = globalIntervals;
        // Per-type caps look up the ad type as a decimal string, e.g. type 3 looks up "3".
        if ((globalTypeMap == null || !globalTypeMap.containsKey("" + adType)) ? false : true) {
            interval = globalIntervals.get("" + adType);
        } else {
            interval = null;
        }
        if (interval != null) {
            List<Long> typeList = typeTimestamps.get(adType);

            // A new list starts with this show and needs no pruning.
            if (typeList == null) {
                ArrayList newList = new ArrayList();
                newList.add(nowSeconds);
                typeTimestamps.put(adType, newList);
            } else {
                pruneTimestamps(typeList, nowSeconds, interval.getInterval());
                typeList.add(nowSeconds);
            }
        }
        ShowFrequencyInterval ownInterval = instanceInterval;
        if (ownInterval != null) {
            List<Long> instanceList = instanceTimestamps.get(instanceId);

            if (instanceList == null) {
                ArrayList newList = new ArrayList();
                newList.add(nowSeconds);
                instanceTimestamps.put(instanceId, newList);
            } else {
                pruneTimestamps(instanceList, nowSeconds, ownInterval.getInterval());
                instanceList.add(nowSeconds);
            }
        }
        Map<String, ShowFrequencyInterval> platformMap = platformIntervals;
        // The platform map gets the same two lookups: "global" for the platform total, then the ad
        // type string for the platform and type pair.
        ShowFrequencyInterval platformInterval = (platformMap == null || !platformMap.containsKey("global")) ? null : platformIntervals.get("global");

        if (platformInterval != null) {
            List<Long> platformList = platformTimestamps.get(platformId);

            if (platformList == null) {
                ArrayList newList = new ArrayList();
                newList.add(nowSeconds);
                platformTimestamps.put(platformId, newList);
            } else {
                pruneTimestamps(platformList, nowSeconds, platformInterval.getInterval());
                platformList.add(nowSeconds);
            }
        }
        Map<String, ShowFrequencyInterval> platformTypeMap = platformIntervals;
        if ((platformTypeMap == null || !platformTypeMap.containsKey("" + adType)) ? false : true) {
            platformInterval = platformIntervals.get("" + adType);
        } else {
            platformInterval = null;
        }

        if (platformInterval != null) {
            Map<Integer, List<Long>> typeMap = platformTypeTimestamps.get(platformId);

            if (typeMap != null) {
                platformTypeList = typeMap.get(adType);
            }
            // Creates the inner map and the list on first use for this platform, or only the list
            // on first use for this type.
            if (typeMap == null) {
                HashMap newMap = new HashMap();
                ArrayList newList = new ArrayList();
                newList.add(nowSeconds);
                newMap.put(adType, newList);
                platformTypeTimestamps.put(platformId, newMap);
            } else if (platformTypeList == null) {
                ArrayList newList = new ArrayList();
                newList.add(nowSeconds);
                typeMap.put(adType, newList);
            } else {
                pruneTimestamps(platformTypeList, nowSeconds, platformInterval.getInterval());
                platformTypeList.add(nowSeconds);
            }
        }
    }

    /**
     * Removes entries from the front while an entry is more than interval seconds older than now,
     * and stops at the first newer one. Example: now 1000, interval 60, list [900, 950, 990] drops
     * 900 (100 > 60) and keeps 950 (50) and 990; an entry exactly 60 old is kept.
     */
    public final void pruneTimestamps(List<Long> list, long now, int interval) {
        Iterator<Long> it = list.iterator();
        while (it.hasNext() && now - it.next() > interval) {
            it.remove();
        }
    }
}
