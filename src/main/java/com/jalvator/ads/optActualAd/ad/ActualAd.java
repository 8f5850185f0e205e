/*
 * Tracks one ad instance for a single platform and placement, from load through show to close, and
 * turns the ad network's callbacks into state changes, report events and notifications. Subclasses
 * supply loadAd, destroy and the adapter name, and route their network callbacks into the final
 * handlers here. onLoadSuccess and onLoadFail are synchronized and treat LOAD_STATE_LOADING as the
 * request in flight. Both cancel loadTimeoutTask, and success stamps lastLoadTime, which isExpired
 * later compares with cacheExpireMillis. onAdShown also keeps counters and a running value in
 * shared preferences during the first 24 hours after install, and these fire UAC events.
 */
package com.jalvator.ads.optActualAd.ad;

import app.share.UacHelper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import app.kotlin.internal.AppUtils;
import app.runtime.AppRuntime;
import app.data.ad.AdInfo;
import app.data.ad.ErrorInfo;
import app.ads.revenue.RevenueTracker;

import ads.bidding.AdLoadLimiter;
import ads.bidding.CloudSmithHelper;
import ads.bidding.DirectBidSorter;
import ads.bidding.InstanceSorter;
import ads.bidding.FrequencyLimiter;
import ads.bidding.Waterfall;

import ads.lifecycle.ExecutorHelper;
import lifecycle.UacEventHandler;

import tracking.UacEventManager;

import ad.bid.BidResult;

import ad.report.AdReportAdClick;
import ad.report.AdReportAdFilled;
import ad.report.AdShowErrReport;

import adcallback.AdListener2;

import cache.AdStateCache;

import prefs.PrefsStore;

import ad.revenue.AdBid;

import listener.AdEventListener;

import reporting.AdEventReporter;
import reporting.EventSender;

import nativead.AdInstance;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ActualAd implements AdInstance {

    /**
     * onLoadFail moves the state to LOAD_FAIL only from LOADING, while onLoadSuccess always ends
     * in LOADED, so isLoaded is true after any success.
     */
    static final int LOAD_STATE_INIT = 1;
    static final int LOAD_STATE_LOADING = 2;
    static final int LOAD_STATE_LOAD_FAIL = 3;
    static final int LOAD_STATE_LOADED = 4;

    public int loadState = LOAD_STATE_INIT;

    /**
     * eventTimestamp and adGroupId are copied into every report, as strategyId and country.
     */
    public long eventTimestamp;
    public String adGroupId;

    public String adSourceKey;
    public int adFormat;
    public int platformId;
    public String placementId;
    public OptAdInfoInner adInfo;
    public UUID adUuid;
    public String placementScene;

    /**
     * Wall-clock milliseconds of the last successful load. The value 0 means never loaded, and
     * isExpired then returns false.
     */
    public long lastLoadTime = 0L; //缓存时间
    /**
     * Base for load-duration reports. System.nanoTime values are only meaningful as differences
     * within the same process.
     */
    public long loadStartNanos = 0L;
    public long requestStartNanos = 0L;
    public long retryCount = 0L;
    /**
     * Set on load success; onAdShown measures showDurationMs from it.
     */
    public long loadedNanos = 0L;

    /**
     * showDurationMs is the time from load success to show. showStartNanos is the base for
     * closeDurationMs in onAdDismissed.
     */
    public long showDurationMs = 0;
    public long showStartNanos = 0;
    public long closeDurationMs = 0;

    /**
     * 1200 * 1000 = 1,200,000 ms, computed in int without overflow.
     */
    public long cacheExpireMillis = 1200 * 1000; //20min : 缓存过期时长(毫秒)
    /**
     * Set by markExpired and cleared by the next successful load.
     */
    public boolean forceExpired = false;   //强制过期

    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /** Set once the ad's request has been reported. */
    public final AtomicBoolean requestReported = new AtomicBoolean(false);
    public AdEventListener listener;
    public AdInfo adState = new AdInfo();
    public AdListener2 adCallback;

    /**
     * Cancelled through cancelPendingTask when the ad shows or fails to show.
     */
    public RunnableScheduledFuture<?> pendingTask;
    /**
     * Both load outcomes cancel this task and set the field to null.
     */
    public RunnableScheduledFuture<?> loadTimeoutTask;

    public final TimeUnit timeUnit = TimeUnit.SECONDS;

    /**
     * Each instance gets a random UUID, which every report and sorter call uses as its uuid.
     * adInfo stays null until it is assigned, and most handlers skip their reporting while it is
     * null.
     */
    public ActualAd(int adFormat, int platformId, String placementId, AdListener2 adCallback) {
        this.adFormat = adFormat;
        this.platformId = platformId;

        this.placementId = placementId;
        this.adCallback = adCallback;
        this.adUuid = UUID.randomUUID();
    }

    public abstract void loadAd(Map<String, Object> localMap);

    /**
     * Chooses the extras by the platform id of adInfo. Platform 20 gets a new map holding the
     * floor CPM as a string. Platforms 6 and 19 get a map holding adInfo itself. Platform 4 gets
     * the caller's map back unchanged, as the same object. Any other platform, or a null adInfo,
     * gets null.
     */
    public final Map<String, Object> buildExtraParams(Map<String, Object> localMap) {
        if (this.adInfo != null) {
            if (this.adInfo.getPlatformId() == 20) {
                HashMap<String, Object> rewardedExtras = new HashMap<>();
                rewardedExtras.put("arg_cpm_for_floor", String.valueOf(this.adInfo.getCpmValueForFloor()));
                return rewardedExtras;
            } else if (this.adInfo.getPlatformId() == 6 || this.adInfo.getPlatformId() == 19) {
                HashMap<String, Object> rewardedExtras = new HashMap<>();
                rewardedExtras.put("arg_ad_data_info", this.adInfo);
                return rewardedExtras;
            } else {
                return this.adInfo.getPlatformId() == 4 ? localMap : null;
            }
        } else {
            return null;
        }
    }

    /**
     * The field is set to null whether or not a task existed, so a second call does nothing
     * further.
     */
    public final void cancelPendingTask() {
        if (this.pendingTask != null) {
            ExecutorHelper.cancel(this.pendingTask);
        }
        this.pendingTask = null;
    }

    /** Milliseconds since the load started. */
    public final long getLoadDuration() {
        // Integer division truncates: 2,999,999 ns gives 2 ms.
        return (System.nanoTime() - this.loadStartNanos) / 1_000_000;
    }

    public final BidResult getBidInfo() {
        return this.adInfo != null ? this.adInfo.getBidInfo() : null;
    }

    /**
     * If lastLoadTime is 0 or less, the ad is never expired. Otherwise it is expired when forced
     * or when its age reaches cacheExpireMillis. Example: loaded at 1,000,000 ms, so at 2,200,000
     * ms the age is 1,200,000 and the ad is expired. An expired result calls destroy, so checking
     * expiry releases the ad, and a later check destroys it again.
     */
    public final boolean isExpired() {
        if (this.lastLoadTime <= 0L) {
            return false;
        } else {
            boolean expired = this.forceExpired || System.currentTimeMillis() - this.lastLoadTime >= this.cacheExpireMillis;
            if (expired) {
                this.destroy();
            }
            return expired;
        }
    }

    @Override
    public int getPlatformId() {
        return this.platformId;
    }

    public final boolean isLoaded() {
        return this.loadState == LOAD_STATE_LOADED;
    }

    @Override
    @Keep
    public abstract void destroy();


    /**
     * Always logs. Error -1001 is also reported as a failed load with its elapsed time and may
     * update the instance sorters. Only while LOADING does the call cancel the timeout, set
     * LOAD_FAIL and notify onAdReportError. A failure that arrives in any other state, such as a
     * second failure or one after a success, changes no state.
     */
    public final synchronized void onLoadFail(int errorCode, int subCode, String errorMessage) {
        if (this.adInfo == null) {
            AdLog.d("ActualAd", "loadAdFail : " + errorCode + " | " + subCode + " | " + errorMessage);
        } else {
            AdLog.d("ActualAd", "Instance loadAdFail | PlacementId : " + this.adInfo.getPlacementId() + " | ControllerDataAdType : " + this.adInfo.getControllerDataAdType() + " | InstanceId : " + this.adInfo.getInstanceId() + " | AdId : " + this.adInfo.getAdId() + " | PlatformId : " + this.adInfo.getPlatformId() + " | adType : " + this.adInfo.getAdType() + " | errorCode : " + errorCode + " | thirdCode : " + subCode + " | errorMsg : " + errorMessage);
        }
        if (errorCode == -1001) {
            long loadTime = (System.nanoTime() - this.loadStartNanos) / 1_000_000;
            AdEventReporter.reportAdShow(this.eventTimestamp, this.adGroupId, this.adSourceKey, this.adInfo, this.adUuid, loadTime, this.getMediationAdapterClassName(), false);

            // On platform 7 the sorters are updated only when adFormat is 2, subCode is 1037 and
            // the strategy is mix mode. On other platforms any -1001 in mix mode updates them. A
            // cloudSmithEnable of 1 selects InstanceSorter; any other value selects
            // DirectBidSorter.
            if (this.platformId == 7) {
                if (this.adFormat == 2 && subCode == 1037 && this.adInfo != null && this.adInfo.getControllerDataStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                    if (this.adInfo.getCloudSmithEnable() == 1) {
                        InstanceSorter.refreshInstance(this.adInfo.getInstanceId(), this.adUuid);
                    } else {
                        DirectBidSorter.recordInstanceShow(this.adInfo, this.adUuid);
                    }
                }
            } else if (this.adInfo != null && this.adInfo.getControllerDataStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                if (this.adInfo.getCloudSmithEnable() == 1) {
                    InstanceSorter.refreshInstance(this.adInfo.getInstanceId(), this.adUuid);
                } else {
                    DirectBidSorter.recordInstanceShow(this.adInfo, this.adUuid);
                }
            }
        }

        if (this.loadState == ActualAd.LOAD_STATE_LOADING) {
            if (this.loadTimeoutTask != null) {
                ExecutorHelper.cancel(this.loadTimeoutTask);
            }
            this.loadTimeoutTask = null;
            this.loadState = ActualAd.LOAD_STATE_LOAD_FAIL;
            if (adCallback != null) {
                this.adCallback.onAdReportError(this.adFormat, this.placementId, errorCode, subCode, errorMessage);
            }
        }
    }

    /**
     * A bid with a positive price is posted as given. Otherwise a bid is built from adInfo:
     * realEcpm and its precision, replaced by the bid info's price and currency with precision 1
     * when bid info exists, and otherwise in USD. Example: a bid priced 0, with bid info at 2.4
     * EUR, posts AdBid(2.4, "EUR", 1). With no positive bid and a null adInfo, nothing is posted.
     */
    public final void reportRevenue(@Nullable AdBid adBid) {
        if (adBid != null && adBid.price > 0.0D) {
            if (this.adInfo != null) {
                this.adInfo.getControllerDataAdType();
            }

            RevenueTracker.postCallback(adBid);
        } else {
            if (this.adInfo != null) {
                double ecpm = this.adInfo.getRealEcpm();
                int precision = this.adInfo.getPrecision();
                String currency;
                if (this.adInfo.getBidInfo() != null) {
                    ecpm = this.adInfo.getBidInfo().price;
                    currency = this.adInfo.getBidInfo().currency;
                    precision = 1;
                } else {
                    currency = "USD";
                }
                this.adInfo.getAdType();
                AdBid newAdBid = new AdBid(ecpm, currency, precision);
                this.adInfo.getControllerDataAdType();
                RevenueTracker.postCallback(newAdBid);
            }

        }
    }

    /**
     * Cancels the pending task, records show timing, tells the listener, sends a filled report and
     * updates the mix-mode counters. It then runs the UAC logic for the install window and finally
     * notifies adCallback through onAdFailed with this instance.
     */
    public final void onAdShown() {
        this.cancelPendingTask();
        // Example: an ad loaded 3.2 s before showing gives 3200.
        this.showDurationMs = (System.nanoTime() - this.loadedNanos) / 1000000; //show time
        this.showStartNanos = System.nanoTime();
        if (this.listener != null) {
            this.listener.onAdShown(this.adState);
        }

        if (this.adInfo != null) {
            AdReportAdFilled adReportAdFilled = new AdReportAdFilled();
            adReportAdFilled.applyStrategy(this.adInfo.getAdExtraInfo());
            double ecpm = this.adInfo.getReportEcpm();
            String currency = this.adInfo.getRealCurrency();
            int precision = this.adInfo.getRealPrecision();
            adReportAdFilled.strategyId = this.eventTimestamp;
            adReportAdFilled.country = this.adGroupId;
            adReportAdFilled.adId = this.adInfo.getAdId();
            adReportAdFilled.uuid = this.adUuid;
            adReportAdFilled.instanceId = this.adInfo.getInstanceId();
            adReportAdFilled.adPositionId = this.placementScene;
            adReportAdFilled.adPlacementId = this.adSourceKey;
            adReportAdFilled.adPlatform = this.adInfo.getPlatformId();
            adReportAdFilled.adStep = String.valueOf(this.adInfo.getIndex());
            adReportAdFilled.adType = this.adInfo.getControllerDataAdType();
            adReportAdFilled.adFilledTime = this.showDurationMs;
            // Revenue per impression is eCPM / 1000, rounded to 9 decimals with HALF_UP, so an
            // eCPM of 3.5 gives 0.0035. new BigDecimal(double) starts from the exact binary value
            // of the double before rounding.
            adReportAdFilled.revenue = new BigDecimal(ecpm).divide(new BigDecimal(1000), 9, BigDecimal.ROUND_HALF_UP).doubleValue();
            adReportAdFilled.currency = currency;
            adReportAdFilled.precision = precision;
            adReportAdFilled.forecastLevel = this.adInfo.getForecastLevel();
            EventSender.send(adReportAdFilled);

            // In mix mode the show is recorded in AppUtils and in FrequencyLimiter. Any throwable
            // is caught and reported as -5007, so the show flow continues. In the second branch,
            // adType and platformId start at 0, so a getter that throws leaves 0 in the error
            // report.
            if (this.adInfo.getControllerDataStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                if (this.adInfo.getCloudSmithEnable() == 1) {
                    int platformId = this.adInfo.getPlatformId();
                    int adType = this.adInfo.getAdType();
                    long instanceId = this.adInfo.getInstanceId();
                    OptAdInfoInner info = this.adInfo;
                    try {
                        AppUtils.recordShow(AppRuntime.getInstance().getContext(), platformId, adType, instanceId);
                        FrequencyLimiter.getInstance().recordShow(info);
                    } catch (Throwable e) {
                        AdEventReporter.reportError(-5007, e, "", adType, 0L, platformId);
                    }
                } else {
                    OptAdInfoInner info = this.adInfo;
                    int platformId = 0;
                    int adType = 0;
                    try {
                        adType = info.getAdType();
                        platformId = info.getPlatformId();
                        AppUtils.recordShow(AppRuntime.getInstance().getContext(), platformId, adType, info.getInstanceId());
                        FrequencyLimiter.getInstance().recordShow(info);
                    } catch (Throwable e) {
                        AdEventReporter.reportError(-5007, e, "", adType, 0L, platformId);
                    }
                }
            }

            double realEcpm = this.adInfo.getRealEcpm();
            boolean isReportHighValue = false;

            Context context = AppRuntime.getInstance().getContext();
            // 安装后 24 小时内才执行
            int havePastHour = 1;
            // The first call stores the current time as the install timestamp and still runs the
            // UAC logic.
            long oldTimestamp = PrefsStore.getLong(context, "uac_helper_install_timestamp", -1L);
            if (oldTimestamp < 0) {
                AdLog.d("UAC_HELPER", "#是否执行#，首次安装");
                PrefsStore.putLong(context, "uac_helper_install_timestamp", System.currentTimeMillis());
            } else {
                // 86,400,000 ms is 24 hours. A difference of exactly 86,400,000 still runs the
                // logic, and 86,400,001 skips it.
                if (System.currentTimeMillis() - oldTimestamp > 86400000) {
                    havePastHour = 0;
                }
            }

            if (havePastHour == 0) {
                AdLog.d("UAC_HELPER", "#是否执行#，超过24H，不执行");
            } else {
                AdLog.d("UAC_HELPER", "#是否执行#，执行逻辑");


                // For adFormat 2 the stored count grows by 1 on each show. A stored 4 becomes 5
                // and fires an event, and 6 and 7 fire as well. From 8 on the count keeps growing
                // but fires nothing.
                if (2 == this.adFormat) {
                    int shownInter = PrefsStore.getInt(context, "uac_helper_inter_showtime");
                    int newCount = shownInter + 1;
                    PrefsStore.putInt(context, "uac_helper_inter_showtime", newCount);
                    AdLog.d("UAC_HELPER", "#插页#，加上这次共：" + newCount);
                    if (newCount == 5) {
                        AdLog.d("UAC_HELPER", "#插页上报#，5次：Ad_Insert_C_5");
                        ((UacEventHandler) UacEventManager.getInstance().handler).onUacEvent();
                    } else if (newCount == 6) {
                        AdLog.d("UAC_HELPER", "#插页上报#，6次：Ad_Insert_C_6");
                        ((UacEventHandler) UacEventManager.getInstance().handler).onUacEvent();
                    } else if (newCount == 7) {
                        AdLog.d("UAC_HELPER", "#插页上报#，7次：Ad_Insert_C_7");
                        ((UacEventHandler) UacEventManager.getInstance().handler).onUacEvent();
                    }
                }

                // 累计价值并上报
                SharedPreferences sp = PrefsStore.getPreferences(context);
                // If the preferences are null, the old value counts as 0 and the write below is
                // skipped, so this show's value is not kept.
                float oldValue = 0f;
                if (sp != null) {
                    oldValue = sp.getFloat("uac_helper_user_value", 0f);
                }

                // Example: a realEcpm of 5 adds 0.005 to the user value.
                double fixEcpm = realEcpm / 1000;

                // The sum is stored as a float, so it carries float precision. Example: 0.018 +
                // 0.005 = 0.023 falls in the >= 0.02 tier.
                float curUserValue = (float) (oldValue + fixEcpm);
                sp = PrefsStore.getPreferences(context);
                if (sp != null) {
                    SharedPreferences.Editor prefsEdit = sp.edit();
                    prefsEdit.putFloat("uac_helper_user_value", curUserValue);
                    prefsEdit.apply();
                }

                AdLog.d("UAC_HELPER", "#价值#，加上这次共：" + curUserValue + "，本次：" + fixEcpm);


                // Tiers are tested from highest to lowest. At 0.2 or more the stored flag allows
                // one report. The lower helpers then run only in the call that just made that
                // report. In the 0.1 and 0.02 tiers, the boolean result of the tryReport helper
                // decides whether the lower helpers run. Example: a first total of 0.25 sets the
                // flag, fires the event and calls all three helpers, and a later 0.3 only logs.
                if (curUserValue >= 0.2) {
                    if (!PrefsStore.getBoolean(context, "uac_helper_value200_reported")) {
                        PrefsStore.putBoolean(context, "uac_helper_value200_reported", true);
                        AdLog.d("UAC_HELPER", "#价值上报#，>= 0.2：Ad_Earn_0_200");
                        ((UacEventHandler) UacEventManager.getInstance().handler).onUacEvent();
                        isReportHighValue = true;
                    } else {
                        AdLog.d("UAC_HELPER", "#价值上报#，>= 0.2：不上报（已报）");
                    }

                    if (isReportHighValue) {
                        UacHelper.tryReportValue01(context);
                        UacHelper.tryReportValue002(context);
                        UacHelper.reportValue0015(context);
                    }
                } else if (curUserValue >= 0.1) {
                    boolean reported = UacHelper.tryReportValue01(context);
                    if (reported) {
                        UacHelper.tryReportValue002(context);
                        UacHelper.reportValue0015(context);
                    }
                } else if (curUserValue >= 0.02) {
                    boolean reported = UacHelper.tryReportValue002(context);
                    if (reported) {
                        UacHelper.reportValue0015(context);
                    }
                } else if (curUserValue >= 0.015) {
                    UacHelper.reportValue0015(context);
                } else {
                    AdLog.d("UAC_HELPER", "#价值上报#，< 0.015：不上报");
                }
            }
        }

        // Runs after all reporting, even when adInfo is null.
        if(this.adCallback!=null){
            this.adCallback.onAdFailed(this.adFormat, this);
        }
    }

    public final void onAdDismissed() {
        // Milliseconds since onAdShown set showStartNanos. The value is sent as adClickTime in the
        // report below.
        this.closeDurationMs = (System.nanoTime() - this.showStartNanos) / 1_000_000; //close time
        if (this.listener != null) {
            // The listener hears about the dismissal before adCallback is told through
            // onAdExpired.
            this.listener.onAdDismissed(this.adState);
        }
        if (this.adCallback != null) {
            this.adCallback.onAdExpired(this);
        }
        if (this.adInfo != null) {
            AdReportAdClick adReportAdClick = new AdReportAdClick();
            adReportAdClick.applyStrategy(this.adInfo.getAdExtraInfo());
            adReportAdClick.strategyId = this.eventTimestamp;
            adReportAdClick.country = this.adGroupId;
            adReportAdClick.adId = this.adInfo.getAdId();
            adReportAdClick.uuid = this.adUuid;
            adReportAdClick.instanceId = this.adInfo.getInstanceId();
            adReportAdClick.adPositionId = this.placementScene;
            adReportAdClick.adPlacementId = this.adSourceKey;
            adReportAdClick.adPlatform = this.adInfo.getPlatformId();
            adReportAdClick.adStep = String.valueOf(this.adInfo.getIndex());
            adReportAdClick.adType = this.adInfo.getControllerDataAdType();
            adReportAdClick.adClickTime = this.closeDurationMs;
            EventSender.send(adReportAdClick);
        }
    }

    public final void onAdClosed() {
        // The listener gets onAdClose and adCallback gets onAdImpression. Neither sends a report.
        if (this.listener != null) {
            this.listener.onAdClose();
        }
        if (this.adCallback != null) {
            this.adCallback.onAdImpression(this);
        }
    }

    /**
     * 加载成功
     */
    public final synchronized void onLoadSuccess() {
        AdLog.d("ActualAd", "notifyAndReportLoadSuccess");
        // The timeout task is cancelled before any reporting, regardless of the current state.
        if (this.loadTimeoutTask != null) {
            ExecutorHelper.cancel(this.loadTimeoutTask);
        }
        this.loadTimeoutTask = null;

        // Reports the load success with its elapsed ms. In mix mode it notifies CloudSmithHelper
        // or Waterfall, records the success and calls AdLoadLimiter.recordLoadFailure with 0.
        // Throwables are caught and reported as -5005.
        if (this.adInfo != null) {
            long loadTime = (System.nanoTime() - this.loadStartNanos) / 1_000_000; //load cost time
            AdEventReporter.reportAdShow(this.eventTimestamp, this.adGroupId, this.adSourceKey, this.adInfo, this.adUuid, loadTime, this.getMediationAdapterClassName(), true);
            if (this.adInfo.getControllerDataStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                if (this.adInfo.getCloudSmithEnable() == 1) {
                    long instanceId = this.adInfo.getInstanceId();
                    int platformId = this.adInfo.getPlatformId();
                    int adtype = this.adInfo.getAdType();
                    try {
                        Context context = AppRuntime.getInstance().getContext();
                        CloudSmithHelper.notifyLoadResult(context, instanceId, this.adUuid, true);
                        AppUtils.recordLoadSuccess(context, platformId, adtype, instanceId);
                        AdLoadLimiter.recordLoadFailure(context, instanceId, 0);
                    } catch (Throwable e) {
                        AdEventReporter.reportError(-5005, e, "", adtype, instanceId, platformId);
                    }
                } else {
                    OptAdInfoInner info = this.adInfo;
                    UUID adId = this.adUuid;
                    long instanceId=0;
                    int platformId=0;
                    int adType=0;
                    try {
                        instanceId = info.getInstanceId();
                        platformId = info.getPlatformId();
                        adType = info.getAdType();
                        Context context = AppRuntime.getInstance().getContext();

                        Waterfall.notifyLoadResult(context, info, adId, true);
                        AppUtils.recordLoadSuccess(context, platformId, adType, instanceId);
                        AdLoadLimiter.recordLoadFailure(context, instanceId, 0);
                    } catch (Throwable e) {
                        AdEventReporter.reportError(-5005, e, "", adType, instanceId, platformId);
                    }
                }

            }
        }

        // Restarts the cache clock for isExpired and the baseline for showDurationMs.
        this.forceExpired = false;
        this.lastLoadTime = System.currentTimeMillis(); //缓存开始时间
        this.loadedNanos = System.nanoTime();  //loaded time
        // Only the LOADING to LOADED transition reports onAdStatusChanged. A success reached from
        // any other state, such as a reload of an already loaded ad, reports onAdLoaded
        // instead.
        if (this.loadState == ActualAd.LOAD_STATE_LOADING) {
            this.loadState = ActualAd.LOAD_STATE_LOADED;
            if (this.adCallback != null) {
                this.adCallback.onAdStatusChanged(this.adFormat, this.platformId, this);
            }
        } else {
            this.loadState = ActualAd.LOAD_STATE_LOADED;
            if (this.adCallback != null) {
                this.adCallback.onAdLoaded(this);
            }
        }
    }

    /**
     * 更新revenue
     * @param ecpm
     */
    public final void updateEcpm(double ecpm) {
        // With a null adInfo the eCPM is dropped. Otherwise precision becomes 1, and
        // adState.realEcpm mirrors the value for listeners.
        if (this.adInfo != null) {
            this.adInfo.setEcpm(ecpm);
            this.adInfo.setPrecision(1);
            this.adState.realEcpm = ecpm;
        }
    }

    public final void onRewardEarned(int rewardType) {
        // Only the listener is told of the reward. adCallback is not called here.
        if (this.listener != null) {
            this.listener.onAdReward();
        }

    }

    /**
     * Cancels the pending task and sends a show-error report with both error codes and the message
     * when adInfo exists. It then passes ErrorInfo(errCode, msg) to the listener and calls
     * adCallback.onAdRewarded with this instance.
     */
    public final void onShowFail(int errCode, int thirdCode, String msg) {
        this.cancelPendingTask();
        if (this.adInfo != null) {
            String sourceKey = this.adSourceKey;
            UUID uuid = this.adUuid;
            String scene = this.placementScene;
            AdShowErrReport adShowErrReport = new AdShowErrReport();
            adShowErrReport.applyStrategy(this.adInfo.getAdExtraInfo());
            adShowErrReport.adId = this.adInfo.getAdId();
            adShowErrReport.uuid = uuid;
            adShowErrReport.instanceId = this.adInfo.getInstanceId();
            adShowErrReport.placementId = sourceKey;
            adShowErrReport.platform = this.adInfo.getPlatformId();
            adShowErrReport.step = String.valueOf(this.adInfo.getIndex());
            adShowErrReport.adType = this.adInfo.getControllerDataAdType();
            adShowErrReport.errorMessage = msg;
            adShowErrReport.errorCode = errCode;
            adShowErrReport.thirdErrorCode = thirdCode;
            adShowErrReport.positionId = scene;
            EventSender.send(adShowErrReport);
        }

        if (this.listener != null) {
            this.listener.onAdFailed(this.adState, new ErrorInfo(errCode, msg));
        }
        if (this.adCallback != null) {
            this.adCallback.onAdRewarded(this);
        }
    }

    /**
     * 上报价格
     * @param adBid
     */
    public final void reportEcpm(AdBid adBid) {
        // A null bid is ignored completely. Otherwise adCallback receives it, and its price is
        // cached under the instance id when adInfo exists.
        if (adBid != null) {
            if (this.adCallback != null) {
                this.adCallback.onAdBidResult(adBid, this);
            }

            if (this.adInfo != null) {
                AdStateCache.saveEcpm(this.adInfo.getInstanceId(), adBid.price);
            }
            AdLog.e("ActualAd", "ecpm:" + adBid.toString());
        }
    }

    public final void markExpired() {
        // After this, isExpired returns true and destroys the ad, but only if lastLoadTime is
        // above 0. The next successful load clears the flag.
        this.forceExpired = true;
        if (this.adCallback != null) {
            this.adCallback.onAdLoaded(this);
        }
    }

    public final void setPlacementScene(String placementScene) {
        // Both copies are kept in sync. The scene is sent as the position id in filled, click and
        // show-error reports.
        this.placementScene = placementScene;
        this.adState.placementScene = placementScene;
    }

    public abstract String getMediationAdapterClassName();

}
