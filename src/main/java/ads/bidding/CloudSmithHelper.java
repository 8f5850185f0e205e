/*
 * Decides whether an ad instance may be loaded right now and, after a load finishes, moves the
 * preferred instance up or down within one platform's groups based on stored success rates.
 * collectAdList flattens a controller's groups. isLoadLimited runs a chain of checks: daily
 * show-to-load rate, failure back-off, request-count window, then five layers of show-frequency
 * caps. It stops at the first check that blocks and appends a reason tag to the caller's
 * StringBuilder. notifyLoadResult scans stored "key_could_smith_instance_id" entries to learn
 * which controller, platform and ad type the finished instance belongs to, updates success and
 * failure counters, and calls promoteToPreviousInstance or demoteToNextInstance; these record the
 * chosen instance through recordInstanceId, which zeroes both counters.
 */
package ads.bidding;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.p0_2;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.ConsumptionConfig;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.data.RequestFrequencyInterval;
import com.jalvator.ads.ad.data.ShowFrequencyInterval;
import com.jalvator.ads.admanager.log.AdLog;

import ad.config.AdConfigManager;
import app.kotlin.internal.AppUtils;
import app.runtime.AppRuntime;
import prefs.PrefsStore;
import reporting.AdEventReporter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

/**
 * All members are static, so the only state is the swapped flag plus whatever is kept in the
 * preferences returned by PrefsStore.
 */
public final class CloudSmithHelper {

    /**
     * Set to true by promoteToPreviousInstance and demoteToNextInstance whenever they store a new
     * instance id; no method in this class sets it back to false.
     */
    public static boolean swapped = false;

    /**
     * 把控制结果的数据 转换成flat层级
     */
    public static List<OptAdInfoInner> collectAdList(ControllerData controllerData) {
        // Returns an empty ArrayList rather than null when there are no groups, so callers can
        // iterate or add to the result without a null check.
        List<OptAdInfoInner> adInfoList = new ArrayList<>();
        if (controllerData.getGroups() == null || controllerData.getGroups().isEmpty()) {
            return adInfoList;
        }

        // Keeps group order and each group's ad order; groups whose ad list is null or empty add
        // nothing. The same OptAdInfoInner objects are added, so changing an element of the result
        // changes the controller's data.
        for (final GroupData groupData : controllerData.getGroups()) {
            if (groupData.getAdList() != null && !groupData.getAdList().isEmpty()) {
                adInfoList.addAll(groupData.getAdList());
            }
        }
        return adInfoList;
    }

    /**
     * cloudsmith key
     */
    public static String failedCountKey(String ctrlId, Integer platformId, Integer adType) {
        // The key parts are joined with commas so that notifyLoadResult can split a key back into
        // its prefix, ctrlId, platformId and adType; a null platformId or adType appears as the
        // text null.
        return "key_could_smith_ad_failed_count," + ctrlId + "," + platformId + "," + adType;
    }

    public static String succeededCountKey(String ctrlId, Integer platformId, Integer adType) {
        return "key_could_smith_ad_succeeded_count," + ctrlId + "," + platformId + "," + adType;
    }

    /**
     * notifyLoadResult looks for keys starting with this prefix and needs exactly four
     * comma-separated parts, so a ctrlId that contains a comma gives a key that it skips.
     */
    public static String instanceIdKey(String ctrlId, Integer platformId, Integer adType) {
        return "key_could_smith_instance_id," + ctrlId + "," + platformId + "," + adType;
    }

    /**
     * 根据 ecpm 由高到低 排序
     */
    public static List<OptAdInfoInner> sortByWeightEcpm(List<OptAdInfoInner> origin) {

        // Sorts the given list in place and returns that same list, not a copy; null input returns
        // null.
        if (origin == null) return null;

        Collections.sort(origin, new Comparator<OptAdInfoInner>() {
            @Override
            public int compare(OptAdInfoInner a, OptAdInfoInner b) {

                // Null elements count as a weighted eCPM of 0, so they sort after every positive
                // value; for example 1.5, null, 3.0 becomes 3.0, 1.5, null.
                double ecpmA = a != null ? a.getWeightEcpm() : 0,
                        ecpmB = b != null ? b.getWeightEcpm() : 0;

                // The sign of b minus a gives descending order; comparing with > and < avoids
                // casting a fractional difference such as 0.4 to the int 0, which would make the
                // two values compare equal.
                double diff = ecpmB - ecpmA;
                return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
            }
        });

        return origin;
    }

    /**
     * 判断是否限制加载
     * @return true 限制加载 false 允许加载
     */
    public static boolean isLoadLimited(Context context, String ctrlId, OptAdInfoInner adInfo, StringBuilder limitBuilder) {
        // First check: the stored show-to-load rate for today. Every branch passes its outcome to
        // AppUtils.setAdLimited, so the stored flag is rewritten on each call.
        boolean isLimited = false;
        if (adInfo != null) {
            int platformId = adInfo.getPlatformId();
            int adType = adInfo.getAdType();
            long instanceId = adInfo.getInstanceId();
            // Both dates are strings, so the rate check only applies when the stored show date is
            // exactly the same text as today's date.
            String currentDate = AppUtils.todayDate();
            String showDate = AppUtils.getDateShowRate(context, platformId, instanceId, adType);
            // No stored show date means this instance has no data yet, so it is not limited.
            if (TextUtils.isEmpty(showDate)) {
                AppUtils.setAdLimited(context,adInfo,false);
                isLimited = false;
            } else {
                // Counts from an earlier day are not used; the instance is passed and false is
                // recorded for it.
                if (!TextUtils.equals(currentDate, showDate)) {
                    //不在同一天，重置一下数据
                    AppUtils.setAdLimited(context, adInfo, false);
                    isLimited = false;
                } else {
                    //用于计算达标率
                    int successCountColumn = PrefsStore.getInt(context, AppUtils.loadSuccessCountKey(platformId, adType, instanceId));
                    int showCountColumn = PrefsStore.getInt(context, AppUtils.showCountKey(platformId, adType, instanceId));
                    // With no successful loads there is nothing to rate; returning here also keeps
                    // the division below from dividing by zero.
                    if (successCountColumn == 0){
                        AppUtils.setAdLimited(context, adInfo, false);
                        isLimited = false;
                    }else {
                        // The threshold defaults to 3 successful loads when no ConsumptionConfig
                        // exists for this platform and type. A configured value replaces the
                        // default even when it is 0 or negative, and then every count that gets
                        // this far passes the next test.
                        int maxLoadCount = 3;
                        ConsumptionConfig consumptionConfig = AppUtils.getConsumptionConfig(platformId, adType);
                        if (consumptionConfig != null) {
                            maxLoadCount = consumptionConfig.getSuccessThreshold();
                        }
                        //加载总次数小于默认值，判不达标
                        if (successCountColumn < maxLoadCount){
                            AppUtils.setAdLimited(context, adInfo, false);
                            isLimited = false;
                        }else {
                            double sceneImprRate = 0;
                            ConsumptionConfig config = AppUtils.getConsumptionConfig(platformId, adType);
                            if (config != null) {
                                sceneImprRate = config.getSceneImprRate();
                            }
                            // A missing config or a target rate of 0 or less turns the rate check
                            // off.
                            if (sceneImprRate <= 0){
                                AppUtils.setAdLimited(context, adInfo, false);
                                isLimited = false;
                            }else {
                                //计算出达标率
                                try {
                                    BigDecimal bigShowCount = new BigDecimal(showCountColumn);
                                    BigDecimal bigLoadCount = new BigDecimal(successCountColumn);
                                    // Rate is shows divided by successful loads, rounded half-up
                                    // to three decimals. Example: 2 shows over 7 loads gives
                                    // 0.286; with sceneImprRate 0.3 the diff is -0.014, so the
                                    // instance is limited. A rate exactly equal to the target also
                                    // limits, because the test is diff <= 0.
                                    double d = bigShowCount.divide(bigLoadCount, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
                                    AdLog.e("d: "+ d);
                                    double diff = d - sceneImprRate;
                                    AdLog.e("diff: "+diff);
                                    isLimited = diff <= 0;
                                    AppUtils.setAdLimited(context, adInfo, isLimited);
                                } catch (Exception e) {
                                    // Any arithmetic failure counts as not limited, so an error
                                    // never blocks loading.
                                    AdLog.e("admob show load rate error: " + e.getMessage());
                                    AppUtils.setAdLimited(context, adInfo, false);
                                    isLimited = false;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Result of the whole method: true means the caller must not load this instance.
        boolean isProhibit = false;

        // The checks run in a fixed order: show rate, failure back-off, request window, show
        // frequency. Each later check runs only when all earlier ones passed, so one call appends
        // at most one tag, in the form "instanceId:reason,".
        if (isLimited) {
            AdLog.d("b" + "  doCloudSmith 平台被限制 : " + adInfo.getInstanceId());
            limitBuilder.append(adInfo.getInstanceId());
            limitBuilder.append(":");
            limitBuilder.append("platform_req,");
            isProhibit = true;
        } else {
            // 1、判断是否加载失败了
            long instanceId = adInfo.getInstanceId();
            // Failure count stored per instance; 0 when nothing is stored.
            int failCount = PrefsStore.getInt(context, AdLoadLimiter.failCountKey(instanceId));
            if (AdLog.isShowDLog()) {
                AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId
                        + " 当前失败次数：" + failCount);
            }
            boolean isFailedLimited;
            // With no recorded failures there is no back-off.
            if (failCount == 0) {
                AdLoadLimiter.recordLimitChange(context, adInfo, false);
                isFailedLimited = false;
            } else {
                // 失败次数 -> 限制秒数，取不超过当前失败次数的最大档位
                int limitSeconds = -1;
                try {
                    // Map keys are failure counts held as strings. They are parsed into a TreeSet
                    // so that levels compare as numbers; compared as text, "10" would come before
                    // "2".
                    TreeMap<String, Integer> limitMap = AdLoadLimiter.getRetryIntervals(adInfo);
                    TreeSet<Integer> failLevels = new TreeSet<>();
                    for (Map.Entry<String, Integer> entry : limitMap.entrySet()) {
                        failLevels.add(Integer.parseInt(entry.getKey()));
                    }
                    Integer[] sortedLevels = failLevels.toArray(new Integer[0]);
                    // Example with levels {1:5, 3:30, 5:300}: failCount 7 is at least the top
                    // level 5, so the limit is 300 s; failCount 4 walks the ascending set, keeps
                    // the last level at or below 4, and gets 30 s.
                    int maxLevel = sortedLevels[sortedLevels.length - 1];
                    if (failCount >= maxLevel) {
                        limitSeconds = limitMap.get(String.valueOf(maxLevel));
                    } else {
                        limitSeconds = -1;
                        for (Integer level : failLevels) {
                            if (failCount >= level) {
                                limitSeconds = limitMap.get(String.valueOf(level));
                            }
                        }
                    }
                } catch (Throwable e) {
                    // A null or empty map throws before limitSeconds is assigned, so it stays -1
                    // and no back-off applies.
                    e.printStackTrace();
                }
                if (AdLog.isShowDLog()) {
                    AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId
                            + " 失败限制时长：" + limitSeconds);
                }
                // A limit of 0 or less, configured or left by an error, means no back-off.
                if (limitSeconds <= 0) {
                    AdLoadLimiter.recordLimitChange(context, adInfo, false);
                    isFailedLimited = false;
                } else {
                    // Multiplying by 1000L makes the product a long, so a large second count
                    // cannot overflow int.
                    long limitMillis = limitSeconds * 1000L;
                    // The time of the last failure in epoch milliseconds; when none is stored it
                    // is 0, so elapsed is the whole epoch time and the limit is passed.
                    long failTime = PrefsStore.getLong(context, AdLoadLimiter.failTimeKey(instanceId), 0L);
                    if (AdLog.isShowDLog()) {
                        AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId
                                + " 上一次失败时间："
                                + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(failTime));
                        AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId
                                + " 下一次可以加载的时间："
                                + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(failTime + limitMillis));
                    }
                    long elapsed = System.currentTimeMillis() - failTime;
                    if (AdLog.isShowDLog()) {
                        AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId
                                + " nowTime - failTime = " + elapsed);
                    }
                    // Blocked while no more than the limit has passed since the last failure.
                    // Example: a 30 s limit and a failure 12 s ago gives elapsed 12000 <= 30000,
                    // so the instance is blocked; 31 s after the failure it is allowed.
                    if (elapsed <= limitMillis) {
                        if (AdLog.isShowDLog()) {
                            AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId + "限制请求");
                        }
                        isFailedLimited = true;
                        AdLoadLimiter.recordLimitChange(context, adInfo, true);
                    } else {
                        if (AdLog.isShowDLog()) {
                            AdLog.d("InstanceAdLoadLimitAssistdoCloudSmith instanceId : " + instanceId + "没有限制请求");
                        }
                        AdLoadLimiter.recordLimitChange(context, adInfo, false);
                        isFailedLimited = false;
                    }
                }
            }
            if (isFailedLimited) {
                AdLog.d("b" + "  doCloudSmith 单个instance请求失败的限制 : " + adInfo.getInstanceId());
                limitBuilder.append(adInfo.getInstanceId());
                limitBuilder.append(":");
                limitBuilder.append("ins_fail,");
                isProhibit = true;
            } else {
                // 2、判断是否满足请求条件
                String requestRecord = PrefsStore.getString(context, p0_2.f(instanceId));
                String[] recordParts;
                boolean canRequest;
                // 本地记录格式：第一次请求时间,请求次数
                if (!TextUtils.isEmpty(requestRecord) && (recordParts = requestRecord.split(",")).length == 2) {
                    long firstLoadTime = Long.parseLong(recordParts[0]);
                    int requestCount = Integer.parseInt(recordParts[1]);
                    if (AdLog.isShowDLog()) {
                        String firstLoadDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US)
                                .format(firstLoadTime);
                        AdLog.d("p0" + "canRequestInstance 本地配置 单元ID : " + ctrlId
                                + " | 实例ID : " + instanceId
                                + " | 第一次请求时间 : " + firstLoadDate
                                + "(" + firstLoadTime + ") | 请求次数 : " + requestCount);
                    }
                    RequestFrequencyInterval requestInterval = p0_2.c(adInfo);
                    long intervalMillis;
                    int requestLimit;
                    // When p0_2.c returns null, the limit and interval stay 0, which turns the
                    // window check off.
                    if (requestInterval != null) {
                        // The configured interval is in seconds; it is converted to milliseconds
                        // to match the stored first-request time.
                        intervalMillis = requestInterval.getInterval() * 1000L;
                        requestLimit = requestInterval.getLimit();
                        if (AdLog.isShowDLog()) {
                            AdLog.d("p0" + "canRequestInstance 下发配置 单元ID : " + ctrlId
                                    + " | 实例ID : " + instanceId
                                    + " | 请求间隔 : " + intervalMillis + " | 请求限制 : " + requestLimit);
                        }
                    } else {
                        requestLimit = 0;
                        intervalMillis = 0L;
                    }
                    long now = System.currentTimeMillis();
                    if (AdLog.isShowDLog()) {
                        AdLog.d("p0" + "canRequestInstance nowTime - firstLoadTime = " + (now - firstLoadTime));
                    }
                    // The request is blocked only when all three hold: the limit is positive, the
                    // time since the first request is shorter than the interval, and the count has
                    // reached the limit. Example: limit 5, interval 600 s, first request 200 s
                    // ago, count 5 gives blocked; at 601 s it is allowed even with count 5.
                    canRequest = !(requestLimit > 0 && now - firstLoadTime < intervalMillis && requestCount >= requestLimit);
                    // The recorded value is the negation: true means this instance is
                    // request-limited.
                    AdLoadLimiter.recordRequestLimitChange(context, adInfo, !canRequest);
                } else {
                    AdLog.d("p0canRequestInstance 没有数据 单元ID : " + ctrlId + " | 实例ID : " + instanceId);
                    AdLoadLimiter.recordRequestLimitChange(context, adInfo, false);
                    canRequest = true;
                }
                if (!canRequest) {
                    AdLog.d("b" + "  doCloudSmith 单个instance请求次数的限制 : " + adInfo.getInstanceId());
                    limitBuilder.append(adInfo.getInstanceId());
                    limitBuilder.append(":");
                    limitBuilder.append("ins_req,");
                    isProhibit = true;
                } else {
                    // 3、判断是否有展示频率的限制
                    FrequencyLimiter limiter = FrequencyLimiter.getInstance();
                    // Block-until times below are read and written through this app-wide context,
                    // not through the context argument.
                    Context appContext = AppRuntime.getInstance().getContext();
                    int platformId = adInfo.getPlatformId();
                    int adType = adInfo.getAdType();
                    limiter.instanceInterval = adInfo.getShowFrequencyInterval();
                    AdnData adnData = AdConfigManager.getInstance().getAdnData(platformId);
                    GlobalConfig globalConfig = AdConfigManager.getInstance().getGlobalConfig();
                    limiter.platformIntervals = adnData != null ? adnData.getShowFrequencyIntervalMap() : null;
                    if (globalConfig != null) {
                        limiter.globalIntervals = globalConfig.getShowFrequencyIntervalMap();
                    }
                    // The frequency checks use epoch seconds, unlike the millisecond checks above;
                    // block-until times and block durations are added and compared in seconds.
                    long nowSeconds = System.currentTimeMillis() / 1000L;
                    // Starts as true; only reaching the end of the labeled block sets it to false,
                    // so every break out of the block means the ad is blocked.
                    boolean showOverLimited = true;
                    // 依次检查：全应用、广告类型、实例、平台、平台+广告类型
                    showCheck:
                    {
                        // Each of the five layers first compares now with a stored block-until
                        // time; a missing value reads as 0 and never blocks. It then counts recent
                        // shows kept in memory. Going over the limit stores now plus
                        // blockDuration, so later calls stop at this first comparison until that
                        // time has passed.
                        if (nowSeconds < PrefsStore.getLong(appContext, "show_frequency_global", 0L)) {
                            FrequencyLimiter.recordShowLimitChange(adInfo, true);
                            AdLog.d("1917", "展示频率#全应用#限制时间未到，被限制，" + adInfo.toEasyString());
                            break showCheck;
                        }
                        Map<String, ShowFrequencyInterval> globalIntervalMap = limiter.globalIntervals;
                        if (globalIntervalMap != null && globalIntervalMap.containsKey("global")) {
                            ShowFrequencyInterval interval = limiter.globalIntervals.get("global");
                            if (interval != null) {
                                // The size compared next is the global list's size after
                                // pruneTimestamps has been given this list, the current time and
                                // the interval.
                                limiter.pruneTimestamps(limiter.globalTimestamps, nowSeconds, interval.getInterval());
                                AdLog.d("1917", "展示频率#全应用#，" + interval.getInterval() + "秒内，"
                                        + limiter.globalTimestamps.size() + "次 #" + adInfo.toEasyString());
                                // The test is strictly greater. Example: interval 60, limit 3,
                                // blockDuration 300, now 1000 and four shows counted: 4 > 3, so
                                // 1300 is stored and the ad is blocked until second 1300. Three
                                // shows would pass.
                                if (limiter.globalTimestamps.size() > interval.getLimit()) {
                                    PrefsStore.putLong(appContext, "show_frequency_global", nowSeconds + interval.getBlockDuration());
                                    FrequencyLimiter.recordShowLimitChange(adInfo, true);
                                    AdLog.d("1917", "展示频率#全应用#被限制，" + adInfo.toEasyString()
                                            + "，限制时长：" + interval.getBlockDuration());
                                    break showCheck;
                                }
                            }
                        }

                        // Second layer: a block-until time kept per ad type, across all platforms.
                        if (nowSeconds < PrefsStore.getLong(appContext, "show_frequency_global_type," + adType, 0L)) {
                            FrequencyLimiter.recordShowLimitChange(adInfo, true);
                            AdLog.d("1917", "展示频率#广告类型#限制时间未到，被限制，" + adInfo.toEasyString());
                            break showCheck;
                        }
                        // The global map holds the app-wide cap under "global" and per-type caps
                        // under the ad type written as text.
                        if (limiter.globalIntervals != null && limiter.globalIntervals.containsKey("" + adType)) {
                            ShowFrequencyInterval interval = limiter.globalIntervals.get("" + adType);
                            if (interval != null) {
                                // When no shows are recorded for this type there is nothing to
                                // count, so this layer passes.
                                List showTimes = (List) limiter.typeTimestamps.get(adType);
                                if (showTimes != null) {
                                    limiter.pruneTimestamps(showTimes, nowSeconds, interval.getInterval());
                                    AdLog.d("1917", "展示频率#广告类型#，" + interval.getInterval() + "秒内，"
                                            + showTimes.size() + "次 #" + adInfo.toEasyString());
                                    if (showTimes.size() > interval.getLimit()) {
                                        PrefsStore.putLong(appContext, "show_frequency_global_type," + adType,
                                                nowSeconds + interval.getBlockDuration());
                                        FrequencyLimiter.recordShowLimitChange(adInfo, true);
                                        AdLog.d("1917", "展示频率#广告类型#被限制，" + adInfo.toEasyString()
                                                + "，限制时长：" + interval.getBlockDuration());
                                        break showCheck;
                                    }
                                }
                            }
                        }

                        // Third layer: a block-until time kept per instance id.
                        if (nowSeconds < PrefsStore.getLong(appContext, "show_frequency_instance," + instanceId, 0L)) {
                            FrequencyLimiter.recordShowLimitChange(adInfo, true);
                            AdLog.d("1917", "展示频率#实例#限制时间未到，被限制，" + adInfo.toEasyString());
                            break showCheck;
                        }
                        // The instance layer uses the ad's own ShowFrequencyInterval instead of an
                        // entry from a map.
                        if (limiter.instanceInterval != null) {
                            List showTimes = (List) limiter.instanceTimestamps.get(instanceId);
                            if (showTimes != null) {
                                limiter.pruneTimestamps(showTimes, nowSeconds, limiter.instanceInterval.getInterval());
                                AdLog.d("1917", "展示频率#实例#，" + limiter.instanceInterval.getInterval() + "秒内，"
                                        + showTimes.size() + "次 #" + adInfo.toEasyString());
                                if (showTimes.size() > limiter.instanceInterval.getLimit()) {
                                    PrefsStore.putLong(appContext, "show_frequency_instance," + instanceId,
                                            nowSeconds + limiter.instanceInterval.getBlockDuration());
                                    FrequencyLimiter.recordShowLimitChange(adInfo, true);
                                    AdLog.d("1917", "展示频率#实例#被限制，" + adInfo.toEasyString()
                                            + "，限制时长：" + limiter.instanceInterval.getBlockDuration());
                                    break showCheck;
                                }
                            }
                        }

                        // Fourth layer: the platform as a whole; its cap sits under "global" in
                        // the platform's own interval map.
                        if (nowSeconds < PrefsStore.getLong(appContext, "show_frequency_adn," + platformId, 0L)) {
                            FrequencyLimiter.recordShowLimitChange(adInfo, true);
                            AdLog.d("1917", "展示频率#平台#限制时间未到，被限制，" + adInfo.toEasyString());
                            break showCheck;
                        }
                        Map<String, ShowFrequencyInterval> adnIntervalMap = limiter.platformIntervals;
                        if (adnIntervalMap != null && adnIntervalMap.containsKey("global")) {
                            ShowFrequencyInterval interval = limiter.platformIntervals.get("global");
                            if (interval != null) {
                                List showTimes = (List) limiter.platformTimestamps.get(platformId);
                                if (showTimes != null) {
                                    limiter.pruneTimestamps(showTimes, nowSeconds, interval.getInterval());
                                    AdLog.d("1917", "展示频率#平台#，" + interval.getInterval() + "秒内，"
                                            + showTimes.size() + "次 #" + adInfo.toEasyString());
                                    if (showTimes.size() > interval.getLimit()) {
                                        PrefsStore.putLong(appContext, "show_frequency_adn," + platformId,
                                                nowSeconds + interval.getBlockDuration());
                                        FrequencyLimiter.recordShowLimitChange(adInfo, true);
                                        AdLog.d("1917", "展示频率#平台#被限制，" + adInfo.toEasyString()
                                                + "，限制时长：" + interval.getBlockDuration());
                                        break showCheck;
                                    }
                                }
                            }
                        }

                        // Fifth layer: one platform together with one ad type; its block key holds
                        // both ids.
                        if (nowSeconds < PrefsStore.getLong(appContext,
                                "show_frequency_adn_type," + platformId + "," + adType, 0L)) {
                            FrequencyLimiter.recordShowLimitChange(adInfo, true);
                            AdLog.d("1917", "展示频率#平台+广告类型#限制时间未到，被限制，" + adInfo.toEasyString());
                            break showCheck;
                        }
                        if (limiter.platformIntervals != null && limiter.platformIntervals.containsKey("" + adType)) {
                            ShowFrequencyInterval interval = limiter.platformIntervals.get("" + adType);
                            if (interval != null) {
                                // Show times for this layer are nested as platform id, then ad
                                // type, then a list; a missing map or list at either level passes
                                // the layer.
                                Map adTypeTimes = (Map) limiter.platformTypeTimestamps.get(platformId);
                                if (adTypeTimes != null) {
                                    List showTimes = (List) adTypeTimes.get(adType);
                                    if (showTimes != null) {
                                        limiter.pruneTimestamps(showTimes, nowSeconds, interval.getInterval());
                                        AdLog.d("1917", "展示频率#平台+广告类型#，" + interval.getInterval() + "秒内，"
                                                + showTimes.size() + "次 #" + adInfo.toEasyString());
                                        if (showTimes.size() > interval.getLimit()) {
                                            PrefsStore.putLong(appContext,
                                                    "show_frequency_adn_type," + platformId + "," + adType,
                                                    nowSeconds + interval.getBlockDuration());
                                            FrequencyLimiter.recordShowLimitChange(adInfo, true);
                                            AdLog.d("1917", "展示频率#平台+广告类型#被限制，" + adInfo.toEasyString()
                                                    + "，限制时长：" + interval.getBlockDuration());
                                            break showCheck;
                                        }
                                    }
                                }
                            }
                        }
                        // All five layers passed, so the ad is not frequency-limited.
                        showOverLimited = false;
                        FrequencyLimiter.recordShowLimitChange(adInfo, false);
                    }
                    if (showOverLimited) {
                        AdLog.d("b" + "  doCloudSmith 展示频率过高的限制 : " + adInfo.getInstanceId());
                        limitBuilder.append(adInfo.getInstanceId());
                        limitBuilder.append(":");
                        limitBuilder.append("ins_show_frequency,");
                        isProhibit = true;
                    }
                }
            }
        }
        return isProhibit;
    }

    /**
     * 广告加载结果接受
     */
    public static void notifyLoadResult(Context context, final long instanceId, UUID adId, final boolean isSucceeded) {
        // On a finished load, finds the controller, platform and ad type this instance is recorded
        // for, updates their counters, and may move the preferred instance within that platform's
        // groups.
        AdLog.d("b" + "notifyLoadResult instanceId : " + instanceId + " | isSucceeded : " + isSucceeded);
        // 遍历判断 instance list -> adn info list
        Map<String, ?> prefs = PrefsStore.getPreferences(context).getAll();
        if (prefs != null) {
            Set<String> keys = prefs.keySet();
            for(String key : keys) {
                if (key.startsWith("key_could_smith_instance_id")) {
                    String[] split = key.split(",");
                    // Exactly four parts are needed: prefix, ctrlId, platformId and adType.
                    if (split != null && split.length == 4) {
                        String ctrlId = split[1],
                                platformStr = split[2],
                                adTypeStr = split[3];

                        long value = -1;
                        SharedPreferences sharedPreferences = PrefsStore.getPreferences(context);
                        if (sharedPreferences != null) {
                            // -1 is read when the key holds no long value, so only keys storing
                            // this exact instance id continue.
                            value = sharedPreferences.getLong(key, -1);
                        }

                        if (instanceId == value) {

                            // A non-numeric part makes parseInt throw NumberFormatException, which
                            // this method does not catch.
                            Integer platformId = Integer.parseInt(platformStr),
                                    adType = Integer.parseInt(adTypeStr);

                            ControllerData controllerData = AdConfigManager.getInstance().getControllerData(context, ctrlId);
                            if (controllerData == null) continue;

                            int cloudSmithEnable = 0;
                            if (controllerData.getCloudSmithEnable() == 1){
                                cloudSmithEnable = 1;
                            }

                            // Counting and moving only happen when the controller has CloudSmith
                            // set to exactly 1.
                            if (cloudSmithEnable == 0) {
                                AdLog.d("b" + "notifyLoadResult 由于没有启用CloudSmith不进行结果统计和升降级");
                                continue;
                            }

                            // 对instance 分组 -> 做升降级
                            List<List<OptAdInfoInner>> bigList = new ArrayList<>();

                            // adn 类型相同 -> 对 replaceIndex 赋值
                            List<Integer> replaceIndexList = new ArrayList<>();

                            // 对应group id
                            List<Long> groupIdList = new ArrayList<>();

                            // Collects every group whose first ad belongs to the finished
                            // instance's platform; the platform is judged from the first ad only.
                            if (controllerData.getGroups() != null && !controllerData.getGroups().isEmpty()) {

                                for (GroupData group : controllerData.getGroups()) {
                                    List<OptAdInfoInner> adInfoList = group.getAdList();
                                    if (adInfoList == null || adInfoList.isEmpty()) {
                                        continue;
                                    }

                                    int chSize = adInfoList.size();
                                    OptAdInfoInner adInfoInner = adInfoList.get(0);
                                    int adnId = adInfoInner.getPlatformId();
                                    if (platformId == adnId){

                                        // The configured level starts at 1 and is turned into a
                                        // 0-based index, then reset to 0 when out of range. For a
                                        // group of 3 ads, level 2 gives 1 and level 5 gives 0; a
                                        // missing cloudsmith config gives 0.
                                        int defaultLevel = group.getCloudsmith() != null ? group.getCloudsmith().getDefaultLevel() - 1 : 0;
                                        if (defaultLevel < 0) defaultLevel = 0;
                                        if (defaultLevel >= chSize) defaultLevel = 0;

                                        bigList.add(adInfoList);
                                        replaceIndexList.add(defaultLevel);
                                        groupIdList.add(group.getGroupId());
                                    }
                                }
                            }

                            // flat数据
                            List<OptAdInfoInner> data = new ArrayList<>();
                            // Counts are kept and instances moved only when more than one group of
                            // this platform matched.
                            int groupSize = bigList.size();
                            // 只有一个group , 走原本设计不做升降级 ； 多于1的做升降级
                            if (groupSize > 1){

                                // 广告在当前的真实位置
                                int index = 0;
                                // 保存隐藏广告位置
                                int currentIndex = 0;
                                int senorIndex = 0;
                                // Stamps each ad with its group index and its position in the
                                // flattened list. For groups of 2 and 3 ads, positions run 0 to 1
                                // and 2 to 4. These setters change the controller's own ad
                                // objects. If the finished instance is not found, both senorIndex
                                // and currentIndex stay 0.
                                for (int i = 0; i < bigList.size(); i++) {
                                    for (int j = 0; j < bigList.get(i).size(); j++) {
                                        OptAdInfoInner fromData = bigList.get(i).get(j);
                                        fromData.setCsGroupIndex(i);
                                        fromData.setCsListIndex(index);
                                        if (fromData.getInstanceId() == instanceId){
                                            senorIndex = i;
                                            currentIndex = index;
                                        }
                                        index++;
                                    }
                                    data.addAll(bigList.get(i));
                                }

                                // senorIndex is an index into the matched groups, which follow the
                                // controller's group order, so it picks the id of the group that
                                // holds the finished instance.
                                long groupId = groupIdList.get(senorIndex);

                                GroupData group = null;
                                if (controllerData.getGroups() != null) {
                                    for (GroupData gr : controllerData.getGroups()) {
                                        // The first group with that id is used.
                                        if (gr.getGroupId() == groupId) {
                                            group = gr;
                                            break;
                                        }
                                    }
                                }

                                if (group != null) {
                                    // 记录成功都与失败次数
                                    String succeededCountKey = succeededCountKey(ctrlId, platformId, adType);
                                    SharedPreferences sharedSucceededCount = PrefsStore.getPreferences(context);
                                    int succeededCount = sharedSucceededCount != null ? sharedSucceededCount.getInt(succeededCountKey, 0) : 0;

                                    String failedCountKey = failedCountKey(ctrlId, platformId, adType);
                                    SharedPreferences sharedFailedCount = PrefsStore.getPreferences(context);
                                    int failedCount = sharedFailedCount != null ? sharedFailedCount.getInt(failedCountKey, 0) : 0;

                                    // The counter is increased and saved before the rate is worked
                                    // out, so this result is already included in it.
                                    if (isSucceeded) {
                                        succeededCount ++;
                                        saveSucceededCount(context, ctrlId, platformId, adType, succeededCount);
                                    } else {
                                        failedCount ++;
                                        saveFailedCount(context, ctrlId, platformId, adType, failedCount);
                                    }

                                    // 总次数
                                    int allCount = succeededCount + failedCount;

                                    // 获取最小可统计次数
                                    int minRequestCount = 10;
                                    if (group.getCloudsmith() != null) {
                                        minRequestCount = group.getCloudsmith().getRequestBaseThreshold();
                                    }
                                    if (minRequestCount <= 0) {
                                        minRequestCount = 10;
                                    }
                                    AdLog.d("b" + "getMinRequestCount : " + minRequestCount + " | groupId : " + group.getGroupId());

                                    // 找出新的替换地址
                                    int noyIndex = currentIndex;
                                    //如果达到一定次数后 , 且成功率超标, 继续向前接续升级
                                    if (allCount >= minRequestCount) {
                                        try {
                                            BigDecimal bigSucceedCount = new BigDecimal(succeededCount);
                                            BigDecimal bigAllCount = new BigDecimal(allCount);
                                            // Success rate is rounded half-up to two decimals.
                                            // Example: 17 of 20 gives 0.85, above the default 0.8,
                                            // so the instance is promoted; 5 of 20 gives 0.25,
                                            // below the default 0.3, so it is demoted. Rates from
                                            // 0.3 through 0.8 keep the current position.
                                            double rate = bigSucceedCount.divide(bigAllCount, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                            AdLog.d("b" + "notifyLoadResult 成功率计算结果 rate: "+ rate);

                                            double promoteThreshold = 0;
                                            if (group.getCloudsmith() != null) {
                                                promoteThreshold = group.getCloudsmith().getPromoteThreshold();
                                            }
                                            if (promoteThreshold <= 0) {
                                                // 默认 80% 升级  -> 达标率
                                                promoteThreshold = 0.8;
                                            }

                                            if (rate > promoteThreshold){
                                                // 升级
                                                noyIndex = promoteToPreviousInstance(context, controllerData, data, currentIndex, ctrlId, platformId, adType, adId);
                                            } else {

                                                double demoteThreshold = 0;
                                                if (group.getCloudsmith() != null) {
                                                    demoteThreshold = group.getCloudsmith().getDemoteThreshold();
                                                }
                                                if (demoteThreshold <= 0) {
                                                    // 30% 以下才降级
                                                    demoteThreshold = 0.3;
                                                }
                                                // 降级
                                                if (rate < demoteThreshold) {
                                                    demoteToNextInstance(context, controllerData, data, currentIndex, ctrlId, platformId, adType, adId);
                                                }
                                            }
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // After a success, for each value i from adType + 1 up to two
                                    // less than the number of matched groups, reads the instance
                                    // stored for type i. It searches the flattened list from just
                                    // past the current position up to, but not including, the last
                                    // element; the first match is promoted and the next search
                                    // starts after it.
                                    if (isSucceeded) {
                                        noyIndex++;
                                        for (int i = adType + 1; i < bigList.size() - 1; i++) {
                                            long newInstanceId = getLastInstanceId(context, ctrlId, platformId, i);
                                            for (int j = noyIndex; j < data.size() - 1; j++) {
                                                if (newInstanceId == data.get(j).getInstanceId()) {
                                                    promoteToPreviousInstance(context, controllerData, data, j, ctrlId, platformId, i, adId);
                                                    noyIndex = j + 1;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 降级操作  -> 隐藏上报
     */
    public static void demoteToNextInstance(Context context, ControllerData controllerData, List<OptAdInfoInner> data, int currentIndex, String ctrlId, Integer platformId, Integer adType, UUID adId) {

        // Needs at least two ads after the current position. With 5 ads, demotion is only possible
        // from positions 0 to 2.
        if (currentIndex >= data.size() - 2) return;

        // 获取当前这个群组下隐藏的广告的instanceId -> 无论有没有隐藏 ，
        long lastInstanceId = getLastInstanceId(context, ctrlId, platformId, adType + 1);
        OptAdInfoInner adInfoInner = data.get(currentIndex + 1);
        if (adInfoInner == null) return;

        // Stops when the next ad is already the one stored for the next type, so the same move is
        // not recorded twice.
        if (adInfoInner.getInstanceId() == lastInstanceId) return;


        OptAdInfoInner currentInfoInner = data.get(currentIndex);
        if (currentInfoInner != null) {
            // Reports the current ad and the ad it moves to, with code 2 for a demotion; promotion
            // uses 1.
            AdEventReporter.reportAdLoad(controllerData.getStrategyId(), controllerData.getCountry(), ctrlId, currentInfoInner, adId, adInfoInner, 2);
        }
        //保存当前的隐藏广告
        recordInstanceId(context, ctrlId, platformId, adType, adInfoInner.getInstanceId());
        swapped = true;
    }

    /**
     * 升级操作
     */
    public static int promoteToPreviousInstance(Context context, ControllerData controllerData, List<OptAdInfoInner> data, int currentIndex, String ctrlId, Integer platformId, Integer adType, UUID adId) {
        // The first position cannot move up, so the index comes back unchanged.
        if (currentIndex == 0) return currentIndex;

        // 获取当前这个群组下隐藏的广告的instanceId -> 无论有没有隐藏 ，
        long lastInstanceId = getLastInstanceId(context, ctrlId, platformId, adType - 1);
        OptAdInfoInner adInfoInner = data.get(currentIndex - 1);
        if (adInfoInner == null) return currentIndex;

        // Stops when the previous ad is already the one stored for the previous type; the index
        // comes back unchanged.
        if (adInfoInner.getInstanceId() == lastInstanceId) return currentIndex;

        OptAdInfoInner currentInfoInner = data.get(currentIndex);
        if (currentInfoInner != null) {
            // Reports the current ad and the previous ad it moves to, with code 1 for a promotion.
            AdEventReporter.reportAdLoad(controllerData.getStrategyId(), controllerData.getCountry(), ctrlId, currentInfoInner, adId, adInfoInner, 1);
        }
        //保存当前的隐藏广告
        recordInstanceId(context, ctrlId, platformId, adType, adInfoInner.getInstanceId());
        swapped = true;

        // The new position is returned, so the caller can go on from there.
        return currentIndex - 1;
    }

    /**
     * 记录最后一次请求
     */
    public static void recordInstanceId(Context context, String ctrlId, Integer platformId, Integer adType, long instanceId) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so a later read in the same process sees the new id.
        String instanceIdKey = instanceIdKey(ctrlId, platformId, adType);
        SharedPreferences sharedPreferences = PrefsStore.getPreferences(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(instanceIdKey, instanceId);
            editor.apply();
        }

        //初始化计数
        saveSucceededCount(context, ctrlId, platformId, adType, 0);

        saveFailedCount(context, ctrlId, platformId, adType, 0);
    }

    public static void saveFailedCount(Context context, String ctrlId, Integer platformId, Integer adType, int count) {
        // When PrefsStore returns null preferences, the count is not stored and nothing signals
        // it.
        String key = failedCountKey(ctrlId, platformId, adType);
        SharedPreferences sharedPreferences = PrefsStore.getPreferences(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, count);
            editor.apply();
        }
    }

    public static void saveSucceededCount(Context context, String ctrlId, Integer platformId, Integer adType, int count) {
        // Same as saveFailedCount, with the succeeded-count key; with null preferences nothing is
        // written.
        String key = succeededCountKey(ctrlId, platformId, adType);
        SharedPreferences sharedPreferences = PrefsStore.getPreferences(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, count);
            editor.apply();
        }
    }

    /**
     * 获取最后一次instanceId
     */
    public static long getLastInstanceId(Context context, String ctrlId, Integer platformId, Integer adType) {
        // Returns -1 when nothing is stored for this controller, platform and type, or when the
        // preferences are null; callers compare this value with real instance ids.
        String instanceIdKey = instanceIdKey(ctrlId, platformId, adType);
        SharedPreferences sharedPreferences = PrefsStore.getPreferences(context);
        return sharedPreferences != null ? sharedPreferences.getLong(instanceIdKey, -1) : -1;
    }

}
