/*
 * Keeps per-instance ad load limiting state in PrefsStore and chooses retry interval tables.
 * getRetryIntervals takes the first non-empty table from the instance, then its platform config,
 * then the global config, then a shared default, and sortIntervals copies the chosen table into a
 * TreeMap. recordLoadFailure adds to a stored failure count and stamps the failure time, or clears
 * both when given zero. The two record*LimitChange methods report a limit state only when it
 * differs from the stored one, and store the new state afterwards.
 */
package ads.bidding;

import android.content.Context;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.q_2;

import ad.config.AdConfigManager;
import prefs.PrefsStore;
import reporting.AdEventReporter;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * 广告请求口限制策略助手
 */

public final class AdLoadLimiter {
    /**
     * Shared fallback table that getRetryIntervals fills lazily with keys 2, 5, 8 and 10, all
     * mapped to 0; callers receive this same mutable instance.
     */
    public static TreeMap<String, Integer> retryIntervals;

    /**
     * 表现位置实例请求频控，缓存key，最近一次失败次数
     */
    public static String failCountKey(long instanceId) {
        // Each of the three key builders passes its own prefix with the instance id to q_2.a;
        // recordLimitChange and recordLoadFailure read and write under these keys.
        return q_2.a("key_ad_load_fail_count,", instanceId);
    }

    /**
     * 表现位置实例请求频控，缓存key，最近一次是否受限
     */
    public static String lastLimitKey(long instanceId) {
        return q_2.a("key_ad_load_fail_last_limit,", instanceId);
    }

    /**
     * 表现位置实例请求频控，缓存key，最近一次请求失败时间
     */
    public static String failTimeKey(long instanceId) {
        return q_2.a("key_ad_load_fail_time,", instanceId);
    }

    public static TreeMap<String, Integer> getRetryIntervals(OptAdInfoInner optAdInfoInner) {
        // Levels are tried in order (instance, platform, global, default), and a null or empty map
        // at one level falls through to the next.
        if (optAdInfoInner.getRequestRetryInterval() != null
                && !optAdInfoInner.getRequestRetryInterval().isEmpty()) {
            return sortIntervals(optAdInfoInner.getRequestRetryInterval());
        }
        AdnData adnData = AdConfigManager.getInstance().getAdnData(optAdInfoInner.getPlatformId());
        if (adnData != null && adnData.getRequestRetryInterval() != null && !adnData.getRequestRetryInterval().isEmpty()) {
            return sortIntervals(adnData.getRequestRetryInterval());
        }
        GlobalConfig globalConfig = AdConfigManager.getInstance().getGlobalConfig();
        if (globalConfig != null && globalConfig.getRequestRetryInterval() != null && !globalConfig.getRequestRetryInterval().isEmpty()) {
            return sortIntervals(globalConfig.getRequestRetryInterval());
        }
        TreeMap<String, Integer> treeMap = retryIntervals;
        if (treeMap == null || treeMap.isEmpty()) {
            // Only the null case allocates; an existing but empty shared map is refilled in place.
            if (retryIntervals == null) {
                retryIntervals = new TreeMap<>();
            }
            retryIntervals.put("2", 0);
            retryIntervals.put("5", 0);
            retryIntervals.put("8", 0);
            retryIntervals.put("10", 0);
        }
        return retryIntervals;
    }

    /**
     * A null map yields an empty result. Keys are sorted with NumericKeyComparator before
     * insertion, but a TreeMap built without a comparator orders its keys as strings, so keys 2
     * and 10 iterate as 10 then 2.
     */
    public static TreeMap<String, Integer> sortIntervals(Map<String, Integer> map) {
        TreeMap treeMap = new TreeMap();
        if (map != null) {
            List _keys = new ArrayList(map.keySet());
            Collections.sort(_keys, com.applovin.exoplayer2.g.f.NumericKeyComparator.COMPARATOR);
            Iterator _keyIterator = _keys.iterator();

            while (_keyIterator.hasNext()) {
                String _key = (String) _keyIterator.next();
                // A null value for any key throws NullPointerException and aborts the whole copy.
                treeMap.put(_key, Objects.requireNonNull(map.get(_key)));
            }
        }

        return treeMap;
    }

    /**
     * Reports with type 1, and state 1 for limited or 2 for not limited, only when limited differs
     * from the flag stored under lastLimitKey.
     */
    public static void recordLimitChange(Context context, OptAdInfoInner adInfo, boolean limited) {
        if (adInfo == null) {
            return;
        }
        boolean lastLimited = PrefsStore.getBoolean(context, lastLimitKey(adInfo.getInstanceId()));
        if (lastLimited != limited) {
            ControllerData controllerData = AdConfigManager.getInstance().getControllerData(context, adInfo.getPlacementId());
            // Without controller data nothing is reported and the stored flag is left unchanged,
            // so the next call compares against the old value again.
            if (controllerData == null) {
                return;
            }
            AdEventReporter.reportAdClick(controllerData.getStrategyId(), controllerData.getCountry(), controllerData.getPlacementId(), adInfo, 1, limited ? 1 : 2);
            PrefsStore.putBoolean(context, lastLimitKey(adInfo.getInstanceId()), limited);
        }
    }

    /**
     * Same change-only reporting as recordLimitChange for the request frequency cap, passing 2
     * instead of 1; the last state is kept under p0_2.g.
     */
    public static void recordRequestLimitChange(Context context, OptAdInfoInner adInfo, boolean limited) {
        if (adInfo == null) {
            return;
        }
        boolean lastLimited = PrefsStore.getBoolean(context, p0_2.g(adInfo.getInstanceId()));
        if (lastLimited != limited) {
            ControllerData controllerData = AdConfigManager.getInstance().getControllerData(context, adInfo.getPlacementId());
            if (controllerData == null) {
                return;
            }
            AdEventReporter.reportAdClick(controllerData.getStrategyId(), controllerData.getCountry(), controllerData.getPlacementId(), adInfo, 2, limited ? 1 : 2);
            PrefsStore.putBoolean(context, p0_2.g(adInfo.getInstanceId()), limited);
        }
    }

    /**
     * failTime is a number of failures to add, and zero means reset. Example: a stored count of 3
     * and failTime 2 store a count of 5 and the current time in milliseconds; failTime 0 stores a
     * count of 0 and a time of 0.
     */
    public static void recordLoadFailure(Context context, long instanceId, int failTime) {
        boolean isShowDLog;
        StringBuilder sb;
        long currentTimeMillis = System.currentTimeMillis();
        // The local isShowDLog is true exactly when failTime is 0 and marks the reset case; it is
        // unrelated to AdLog.isShowDLog.
        if (failTime != 0) {
            isShowDLog = false;
        } else {
            isShowDLog = true;
        }
        if (isShowDLog) {
            currentTimeMillis = 0;
        }
        PrefsStore.putLong(context, failTimeKey(instanceId), currentTimeMillis);
        String failCountKey = failCountKey(instanceId);
        int storedCount = PrefsStore.getInt(context, failCountKey);
        if (isShowDLog) {
            failTime = 0;
        } else {
            failTime += storedCount;
        }
        if (AdLog.isShowDLog()) {
            sb = new StringBuilder();
            sb.append("InstanceAdLoadLimitAssistinstanceId：");
            sb.append(instanceId);
            sb.append(" 存入失败次数fail_count : ");
            sb.append(failTime);
            AdLog.d(sb.toString());
        }
        PrefsStore.putInt(context, failCountKey(instanceId), failTime);
    }
}
