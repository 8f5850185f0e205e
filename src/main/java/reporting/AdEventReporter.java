/*
 * Builds one report object for each ad event, fills it with placement, platform, strategy and ad
 * details, and hands it to EventSender.send, which may drop it or enrich it further. Most methods
 * read their identifiers from an OptAdInfoInner and return early without sending when it is null.
 * reportError and reportCacheState instead wrap their work in a catch-all that only prints the
 * stack trace. Most reports call applyStrategy first, so any field assigned after it, such as
 * strategyId or country, takes the argument value.
 */
package reporting;

import androidx.annotation.Nullable;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import app.banner.BannerAdCache;
import ads.bidding.LimitLabels;
import ad.cache.BaseCacheBean;
import ad.config.ReportRegister;
import app.data.report.ReportEvent;
import interstitial.InterstitialAdCache;
import nativead.NativeAdCache;
import pool.AdPool;
import app.registry.SharedInstance;
import ad.report.AdLoadResultReport;
import ad.report.AdManagerShowReport;
import ad.report.AdReportAdBannerRefresh;
import ad.report.AdReportAdException;
import ad.report.AdReportAdInit;
import ad.report.AdReportAdLoad;
import ad.report.AdReportAdRequestLimit;
import ad.report.AdReportAdRequestStatus;
import ad.report.AdReportAdRequestUpgrade;
import ad.report.AdReportAdShouldShow;
import reward.RewardAdCache;
import splash.SplashAdCache;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

public final class AdEventReporter {

    /**
     * Packs an error into an exception report: its message, the full stack trace text, and
     * errorPosition, which is one trace line starting at the SDK package prefix.
     */
    public static void reportError(int errorCode, Throwable throwable, String placementId,
                                   int adType, long instanceId, int adPlatformType) {
        try {
            AdReportAdException adReport = new AdReportAdException();
            adReport.placementId = placementId;
            adReport.adType = adType;
            adReport.instanceId = instanceId;
            adReport.adPlatform = adPlatformType;

            // Error reports carry no request uuid.
            adReport.uuid = null;
            adReport.errorCode = errorCode;
            // A null throwable throws here and ends in the catch below, so nothing is sent; a
            // throwable without a message leaves errorMsg null.
            adReport.errorMsg = throwable.getMessage();
            String stackTrace = kotlin.ExceptionsKt.stackTraceToString(throwable);
            adReport.stack = stackTrace;
            // If the prefix is absent, indexOf gives -1 and Math.max clamps it to 0, so the search
            // starts from the whole trace. For example, if the prefix first appears at index 120,
            // the text from 120 is kept up to the next newline.
            int start = stackTrace.indexOf("com.jalvator.ads");
            String errorPos = stackTrace.substring(Math.max(start, 0));
            int idx = errorPos.indexOf("\n");
            // The test is idx > 0, not >= 0, so when the newline is absent or at index 0, errorPos
            // keeps the whole remainder.
            if (idx > 0) {
                errorPos = errorPos.substring(0, idx);
            }
            adReport.errorPosition = errorPos;
            EventSender.send(adReport);
            AdLog.d(stackTrace);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sends an init report with initializeStatus 1 when on is true and 0 otherwise; no strategy
     * data is applied and no exception guard is used.
     */
    public static void reportSwitch(int adPlatform, boolean on) {
        AdReportAdInit adReport = new AdReportAdInit();
        adReport.adPlatform = adPlatform;
        adReport.initializeStatus = on ? 1 : 0;//初始化状态： 0未初始化、1已初始化
        EventSender.send(adReport);
    }

    /**
     * Sends a banner-refresh report that carries the refresh interval and a revenue figure for
     * this single ad, derived from its eCPM.
     */
    public static void reportAdRevenue(long strategyId, String country, String placementId,
                                       OptAdInfoInner adInfo, UUID uuid, long refreshInterval,
                                       String adSource) {
        if (adInfo == null) return;
        //上报
        AdReportAdBannerRefresh adReport = new AdReportAdBannerRefresh();
        adReport.applyStrategy(adInfo.getAdExtraInfo());
        adReport.strategyId = strategyId;
        adReport.country = country;
        adReport.adId = adInfo.getAdId();

        adReport.uuid = uuid;
        adReport.instanceId = adInfo.getInstanceId();
        adReport.adPlacementId = placementId; //广告位ID
        adReport.adPlatform = adInfo.getPlatformId(); //广告平台
        adReport.adSource = adSource;
        adReport.adStep = String.valueOf(adInfo.getIndex()); //第几条广告
        adReport.adType = adInfo.getControllerDataAdType();
        adReport.bannerRefreshInterval = refreshInterval;

        //实时收益
        double ecpm = adInfo.getReportEcpm();
        //币种
        String currency = adInfo.getRealCurrency();
        //收益数据精度
        int precision = adInfo.getRealPrecision();
        // eCPM is per thousand impressions, so it is divided by 1000 and kept to nine places,
        // rounded half up; an eCPM of 2.5 gives 0.0025. new BigDecimal(double) takes the exact
        // binary value, so the rounding applies to that expansion.
        adReport.revenue = new BigDecimal(ecpm).divide(new BigDecimal(1000), 9, BigDecimal.ROUND_HALF_UP).doubleValue();
        adReport.currency = currency;
        adReport.precision = precision;
        EventSender.send(adReport);
    }

    /**
     * Sends a request-limit report in which requestLimitType is the label LimitLabels.limitReason
     * returns for type, and limitStatus is passed through unchanged.
     */
    public static void reportAdClick(long strategyId, String country, String placementId,
                                     OptAdInfoInner adInfo, int type, int limitStatus) {
        if (adInfo == null) return;
        //上报
        AdReportAdRequestLimit adReport = new AdReportAdRequestLimit();
        adReport.applyStrategy(adInfo.getAdExtraInfo());
        adReport.adId = adInfo.getAdId();
        adReport.instanceId = adInfo.getInstanceId();
        adReport.country = country;
        adReport.adPlacementId = placementId; //广告位ID
        adReport.adPlatform = adInfo.getPlatformId(); //广告平台
        adReport.adType = adInfo.getControllerDataAdType();
        adReport.requestLimitType = LimitLabels.limitReason(type);
        adReport.limitStatus = limitStatus;
        adReport.strategyId = strategyId;
        EventSender.send(adReport);
    }

    /**
     * Sends a request-status report with the request time, and requestStatus set to 1 when
     * isTimeout is true, else 0.
     */
    public static void reportAdShow(long strategyId, String country, String placementId,
                                    OptAdInfoInner adInfo, UUID uuid,
                                    long requestTime, String adSource, boolean isTimeout) {
        if (adInfo == null) return;
        //上报
        AdReportAdRequestStatus adReport = new AdReportAdRequestStatus();
        adReport.applyStrategy(adInfo.getAdExtraInfo());
        adReport.strategyId = strategyId;
        adReport.country = country;
        adReport.adId = adInfo.getAdId();

        adReport.uuid = uuid;
        adReport.instanceId = adInfo.getInstanceId();
        adReport.adPlacementId = placementId; //广告位ID
        adReport.adPlatform = adInfo.getPlatformId(); //广告平台
        adReport.adSource = adSource;
        // The ad's index is sent as text, so index 2 becomes "2".
        adReport.adStep = String.valueOf(adInfo.getIndex()); //第几条广告
        adReport.adType = adInfo.getControllerDataAdType();
        adReport.adRequestTime = requestTime;
        adReport.requestStatus = isTimeout ? 1 : 0;
        EventSender.send(adReport);
    }

    /**
     * Sends an upgrade report that pairs adInfo with targetAdInfo, whose id, instance and platform
     * fill the level fields. Only adInfo is null-checked, so targetAdInfo must be non-null or this
     * call throws.
     */
    public static void reportAdLoad(long strategyId, String country, String placementId,
                                    OptAdInfoInner adInfo, UUID uuid,
                                    OptAdInfoInner targetAdInfo, int upgrade) {
        if (adInfo == null) return;
        //上报
        AdReportAdRequestUpgrade adReport = new AdReportAdRequestUpgrade();
        adReport.applyStrategy(adInfo.getAdExtraInfo());
        adReport.adId = adInfo.getAdId();
        adReport.uuid = uuid;
        adReport.instanceId = adInfo.getInstanceId();
        adReport.country = country;
        adReport.adPlacementId = placementId; //广告位ID
        adReport.adType = adInfo.getControllerDataAdType();
        adReport.adPlatform = adInfo.getPlatformId(); //广告平台
        adReport.upgrade = upgrade;
        adReport.strategyId = strategyId;
        adReport.levelAdId = targetAdInfo.getAdId();
        adReport.levelInstanceId = targetAdInfo.getInstanceId();
        adReport.levelAdPlatform = targetAdInfo.getPlatformId();
        EventSender.send(adReport);
    }

    /**
     * One ad's load result: status 1 when loaded, 0 when not, with its load time in ms.
     */
    public static void reportLoadResult(long strategyId, String country, String placementId,
                                        OptAdInfoInner adInfo, UUID uuid, long firstLoadedTime,
                                        long loadTime, boolean success) {
        if (adInfo == null) return;
        AdLoadResultReport report = new AdLoadResultReport();
        report.applyStrategy(adInfo.getAdExtraInfo());
        report.strategyId = strategyId;
        report.country = country;
        report.adId = adInfo.getAdId();
        report.uuid = uuid;
        report.instanceId = adInfo.getInstanceId();
        report.placementId = placementId;
        report.platform = adInfo.getPlatformId();
        report.step = String.valueOf(adInfo.getIndex());
        report.adType = adInfo.getControllerDataAdType();
        report.loadTime = loadTime;
        report.firstLoadedTime = firstLoadedTime;
        report.status = success ? 1 : 0;
        EventSender.send(report);
    }

    public static void reportAdFill(long strategyId, String country, String placementId,
                                    int adType, UUID uuid, @Nullable OptAdInfoInner adInfo,
                                    String positionId, boolean success) {
        if (adInfo == null) return;
        AdManagerShowReport report = new AdManagerShowReport();
        report.applyStrategy(adInfo.getAdExtraInfo());
        report.strategyId = strategyId;
        report.country = country;
        report.adId = adInfo.getAdId();
        report.instanceId = adInfo.getInstanceId();
        report.platform = adInfo.getPlatformId();
        report.step = String.valueOf(adInfo.getIndex()); //第几条广告
        report.adType = adType;
        report.positionId = positionId;
        report.showState = success ? 1 : 0;
        report.placementId = placementId; //广告位ID
        report.uuid = uuid;
        EventSender.send(report);
    }

    //Report AD cache state
    public static void reportCacheState(String placementId, String requestId, int adType) {
        try {
            // Checked here as well as in EventSender.send, so the cache pruning below is skipped
            // entirely when reporting is off.
            if (!ReportRegister.getInstance().reportScheduled) return;
            AdReportAdShouldShow adReport = new AdReportAdShouldShow();
            adReport.placementId = placementId;
            adReport.adPositionId = requestId;
            adReport.adType = adType;
            int size = 0;
            List adList = null;
            // adType chooses which singleton cache to prune and read: 1 and 8 share the
            // interstitial cache, and 2 to 7 map to one cache each. Any other value leaves size at
            // 0 and adList null, so the report still goes out with cacheSize 0 and no strategy
            // data.
            switch (adType) {
                case 1:
                case 8:
                    InterstitialAdCache interstitialAdCache = InterstitialAdCache.getInstance();
                    // removeInvalid runs before getAds, so the count leaves out entries the cache
                    // discards as invalid.
                    interstitialAdCache.removeInvalid();
                    adList = interstitialAdCache.getAds(placementId);
                    size = adList.size();
                    break;
                case 2:
                    SplashAdCache splashAdCache = SplashAdCache.getInstance();
                    splashAdCache.removeInvalid();
                    adList = splashAdCache.getAds(placementId);
                    size = adList.size();
                    break;
                case 3:
                    RewardAdCache rewardAdCache = RewardAdCache.getInstance();
                    rewardAdCache.removeInvalid();
                    adList = rewardAdCache.getAds(placementId);
                    size = adList.size();
                    break;
                case 4:
                    NativeAdCache nativeAdCache = NativeAdCache.getInstance();
                    nativeAdCache.removeInvalid();
                    adList = nativeAdCache.getAds(placementId);
                    size = adList.size();
                    break;
                case 5:
                    BannerAdCache bannerAdCache = BannerAdCache.getInstance();
                    bannerAdCache.removeInvalid();
                    adList = bannerAdCache.getAds(placementId);
                    size = adList.size();
                    break;
                case 6:
                    SharedInstance sharedInstance = SharedInstance.getInstance();
                    sharedInstance.removeInvalid();
                    adList = sharedInstance.getAds(placementId);
                    size = adList.size();
                    break;
                case 7:
                    AdPool adPool = AdPool.getInstance();
                    adPool.removeInvalid();
                    adList = adPool.getAds(placementId);
                    size = adList.size();
                    break;
            }
            // Strategy data comes only from the first cached entry, and only when that entry is a
            // BaseCacheBean with adInfo; the instanceof test also guards the cast from the raw
            // List.
            if (adList != null && !adList.isEmpty() && adList.get(0) instanceof BaseCacheBean) {
                BaseCacheBean cache = (BaseCacheBean) adList.get(0);
                if (cache != null && cache.adInfo != null) {
                    adReport.applyStrategy(cache.adInfo.getAdExtraInfo());
                }
            }
            adReport.cacheSize = size;
            EventSender.send(adReport);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes its strategy data from the given ReportEvent instead of an OptAdInfoInner, so there is
     * no early null return and no catch here.
     */
    public static void reportAdCache(long strategyId, String country, String placementId,
                                     UUID uuid, int adTypeId, ReportEvent reportEvent) {
        //上报
        AdReportAdLoad adReport = new AdReportAdLoad();
        adReport.applyStrategy(reportEvent);
        adReport.strategyId = strategyId;
        adReport.country = country;
        adReport.adPlacementId = placementId;
        adReport.adType = adTypeId;
        adReport.uuid = uuid;
        EventSender.send(adReport);
    }
}
