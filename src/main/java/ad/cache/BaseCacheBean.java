/*
 * Holds one cached ad together with its server ad info. The constructor asks the subclass's
 * createAd for the platform ad object, stamps it with the cache id, source, placement and ad info,
 * and sets its expiry. After a load attempt, the owner calls notifyLoadFailed or notifyLoaded.
 * Both go through the listener into AdLoader, and the failure path also sends an error event.
 * notifyClicked and notifyClosed forward user events the same way, and reportRevenue sends one
 * revenue event per bid.
 */
package ad.cache;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optActualAd.ad.ActualAd;

import java.math.BigDecimal;
import java.util.UUID;

import ad.bid.AuctionLossReason;
import ad.bid.BidResult;
import listener.LoadListener;
import loader.AdLoader;
import ad.report.AdReportAdRequestErr;
import ad.report.AdReportAdRevenue;
import reporting.EventSender;
import ad.revenue.AdBid;

public abstract class BaseCacheBean<T extends ActualAd>
{
    public final String className = BaseCacheBean.class.getSimpleName();
    public final T actualAd;
    public final OptAdInfoInner adInfo;
    public final String adSource;
    public final String placementId;
    /**
     * Also copied into actualAd.eventTimestamp and sent as strategyId in the error and revenue
     * events.
     */
    public final long cacheId;
    public boolean valid = false;
    /**
     * 加载监听
     */
    public LoadListener listener;
    public UUID requestId;
    /**
     * -1 marks a price that has not been set; getEcpm falls back to the server weight while this
     * stays below 1e-10.
     */
    public double ecpm = -1.0d;

    /**
     * The base constructor calls this before requestId is assigned and before any subclass
     * constructor body runs, so an implementation can rely only on its adInfo argument. Returning
     * null skips all stamping and expiry setup.
     */
    public abstract T createAd(OptAdInfoInner adInfo);

    public BaseCacheBean(long cacheId, String adSource, String placementId, OptAdInfoInner adInfo, UUID requestId)
    {
        this.cacheId = cacheId;
        this.adSource = adSource;
        this.placementId = placementId;
        this.adInfo = adInfo;
        this.listener = null;
        this.actualAd = createAd(adInfo);

        if (this.actualAd != null) {
            this.actualAd.eventTimestamp = cacheId;
            this.actualAd.adGroupId = adSource;
            this.actualAd.adSourceKey = placementId;
            this.actualAd.adInfo = adInfo;
            this.actualAd.adState.fillFrom(adInfo);

            // 服务端下发的过期时间不少于59秒时才使用
            long cacheExpireMillis = adInfo.getAdExpiredTime() * 1000L;
            if (cacheExpireMillis >= 59 * 1000L) {
                this.actualAd.cacheExpireMillis = cacheExpireMillis;
            }

            // 特定广告格式与平台使用固定的过期时间
            if (this.actualAd.adFormat == 5 && this.actualAd.platformId == 4) {
                this.actualAd.cacheExpireMillis = 13800000L;
            }

        }

        this.requestId = requestId;
    }

    /**
     * 广告加载失败
     *
     * @param adErrCode       错误码
     * @param adThirdErrCode  三方平台错误码
     * @param errorDesc       错误描述
     */
    public final void notifyLoadFailed(int adErrCode, int adThirdErrCode, String errorDesc)
    {
        LoadListener listener = this.listener;
        if (listener != null) {
            // Any LoadListener that is not an AdLoader.LoadCallback makes this cast throw
            // ClassCastException.
            AdLoader.LoadCallback callback = (AdLoader.LoadCallback) listener;
            AuctionLossReason reason = AuctionLossReason.AD_LOAD_FAIL;
            BidResult bidInfo = callback.val$adInfo.getBidInfo();
            // 错误码为 -2009 时不通知竞价失败
            if (bidInfo != null && bidInfo.listener != null && adErrCode != -2009) {
                if (callback.this$0.adInfoList.size() > 0) {
                    bidInfo.listener.onLost(callback.val$adInfo, callback.this$0.adInfoList.get(0), reason);
                } else {
                    bidInfo.listener.onLost(callback.val$adInfo, null, reason);
                }
            }
            // Reports a failed result with no cache bean and passes both error codes through,
            // whether or not a loss was reported above.
            AdLoader.onLoadResult(callback.this$0, callback.val$adRequest, callback.val$adInfo, null, callback.val$loadParams, false, callback.val$loadType, adErrCode, adThirdErrCode, errorDesc, callback.val$resultListener);
        }

        // The error event is sent even when there is no listener; reading actualAd here needs
        // createAd to have returned an ad.
        UUID adRequestId = actualAd.adUuid;
        AdReportAdRequestErr event = new AdReportAdRequestErr();
        event.applyStrategy(adInfo.getAdExtraInfo());
        event.strategyId = cacheId;
        event.country = adSource;
        event.adId = adInfo.getAdId();
        event.uuid = adRequestId;
        event.instanceId = adInfo.getInstanceId();
        event.adPlacementId = placementId;
        event.adPlatform = adInfo.getPlatformId();
        event.adStep = String.valueOf(adInfo.getIndex());
        event.adType = adInfo.getControllerDataAdType();
        event.adErrCode = adErrCode;
        event.adErrMsg = errorDesc;
        event.adThirdErrCode = adThirdErrCode;
        EventSender.send(event);
    }

    /**
     * 广告加载成功
     */
    public static void notifyLoaded(BaseCacheBean data)
    {
        long startTime = System.currentTimeMillis();
        LoadListener listener = data.listener;
        if (listener != null) {
            AdLoader.LoadCallback callback = (AdLoader.LoadCallback) listener;
            // Reports success with codes 0 and an empty message. The cache bean passed comes from
            // the callback, while the ad info comes from data.
            AdLoader.onLoadResult(callback.this$0, callback.val$adRequest, data.adInfo, callback.val$cacheBean, callback.val$loadParams, true, callback.val$loadType, 0, 0, "", callback.val$resultListener);
        }
    }

    /**
     * 触发点击回调
     */
    public static void notifyClicked(BaseCacheBean data)
    {
        LoadListener listener = data.listener;
        if (listener != null) {
            AdLoader.LoadCallback callback = (AdLoader.LoadCallback) listener;
            // Forwards to the loader's ad event handler keyed by its unitId; with no listener, the
            // click goes nowhere.
            callback.this$0.getAdEventHandler().onAdClicked(callback.this$0.unitId, callback.val$cacheBean);
        }
    }

    /**
     * 触发关闭回调
     */
    public static void notifyClosed(BaseCacheBean data)
    {
        LoadListener listener = data.listener;
        if (listener != null) {
            AdLoader.LoadCallback callback = (AdLoader.LoadCallback) listener;
            callback.this$0.getAdEventHandler().onAdClosed(callback.this$0.unitId, callback.val$cacheBean);
        }
    }

    /**
     * 上报收益
     */
    public static void reportRevenue(BaseCacheBean data, AdBid bid)
    {
        UUID adRequestId = data.actualAd.adUuid;
        double price = bid.price;
        String currency = bid.currency;
        int precision = bid.precision;
        // A price at or below 1e-10, including zero and any negative, sends no event.
        if (!(price <= 1e-10)) {
            AdReportAdRevenue event = new AdReportAdRevenue();
            event.applyStrategy(data.adInfo.getAdExtraInfo());
            event.strategyId = data.cacheId;
            event.country = data.adSource;
            event.adId = data.adInfo.getAdId();
            event.uuid = adRequestId;
            event.instanceId = data.adInfo.getInstanceId();
            event.adPlacementId = data.placementId;
            event.adPlatform = data.adInfo.getPlatformId();
            event.adStep = String.valueOf(data.adInfo.getIndex());
            event.adType = data.adInfo.getControllerDataAdType();
            // 价格除以1000，保留9位小数
            event.revenue = new BigDecimal(price).divide(new BigDecimal(1000), 9, 4).doubleValue();
            event.currency = currency;
            event.precision = precision;
            EventSender.send(event);
        }
    }

    /**
     * 获取eCpm
     */
    public final double getEcpm()
    {
        double eCpm = ecpm;
        // An ecpm below 1e-10, including the initial -1 and 0, falls back to
        // adInfo.getWeightEcpm(), or to 0 when adInfo is null. An ecpm of 3.5 is returned as is.
        if (eCpm < 1e-10) {
            eCpm = adInfo == null ? 0.0d : adInfo.getWeightEcpm();
        }
        return eCpm;
    }
}
