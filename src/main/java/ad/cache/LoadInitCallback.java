/*
 * Runs when an ad network's SDK initialisation finishes for one cache entry, and either fails that
 * entry or starts its ad load. On failure it notifies the owner with code -2007 and reports an
 * unsuccessful load result. On success it stamps the load start on the owner's ActualAd and fails
 * at once when there is no network. Otherwise it calls loadAd with the stored extras. If the ad is
 * still in state 2 afterwards, it reports the request once, runs the mix-strategy step and
 * schedules a load timeout.
 */
package ad.cache;

import androidx.annotation.NonNull;
import androidx.lifecycle.p0_2;

import com.android.billingclient.api.InitError;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optActualAd.ad.ActualAd;

import java.util.Map;
import java.util.UUID;

import ad.report.AdReportAdRequest;
import ads.AdLoadTimeoutTask;
import ads.bidding.DirectBidSorter;
import ads.bidding.InstanceSorter;
import ads.lifecycle.ExecutorHelper;
import adcallback.AdLoadListener;
import app.ads.AdNetworkHelper;
import app.runtime.AppRuntime;
import reporting.AdEventReporter;
import reporting.EventSender;

public final class LoadInitCallback implements AdLoadListener {
    /**
     * The cache entry whose actualAd is loaded. Its fields are read when a callback fires, not
     * when this object is built.
     */
    public final BaseCacheBean owner;
    /**
     * Extra load parameters, passed straight to actualAd.loadAd on success.
     */
    public final Map extras;

    public LoadInitCallback(BaseCacheBean owner, Map extras) {
        this.owner = owner;
        this.extras = extras;
    }

    @Override
    public final void onInitFailure(int platform, @NonNull InitError error) {
        StringBuilder sb = new StringBuilder();
        sb.append(owner.className);
        sb.append(" loadAd onInitFailure : ");
        sb.append(platform);
        sb.append(" : ");
        sb.append(error.toString());
        AdLog.d(sb.toString());
        BaseCacheBean bean = owner;
        bean.adInfo.getAdType();
        // The init error's own code and message travel as the third-party code and text, beside
        // the fixed -2007.
        bean.notifyLoadFailed(-2007, error.code, (String) error.message);
        BaseCacheBean cacheBean = owner;
        long cacheId = cacheBean.cacheId;
        String adSource = cacheBean.adSource;
        String placementId = cacheBean.placementId;
        OptAdInfoInner adInfo = cacheBean.adInfo;
        ActualAd actualAd = cacheBean.actualAd;
        // Reported as an unsuccessful load (false) with 0 before the load duration. This runs
        // after the owner has already been told of the failure.
        AdEventReporter.reportLoadResult(cacheId, adSource, placementId, adInfo, actualAd.adUuid, 0L,
                actualAd.getLoadDuration(), false);
    }

    @Override
    public final void onInitSuccess(int platform) {
        ActualAd actualAd = owner.actualAd;
        Map extra = extras;
        // Load timing is stamped before the network check, so even the no-network failure has its
        // start times set.
        actualAd.lastLoadTime = 0L;
        actualAd.loadStartNanos = System.nanoTime();
        actualAd.requestStartNanos = System.nanoTime();
        actualAd.adState.realEcpm = actualAd.adInfo.getRealEcpm();
        // State 2 is set before loadAd. The check after the call reports the request and schedules
        // a timeout only while the state is still 2.
        actualAd.loadState = 2;
        // Without a network the ad fails at once with -1002. In that case loadAd, the request
        // report and the timeout never run.
        if (!AdNetworkHelper.isNetworkAvailable()) {
            actualAd.onLoadFail(-1002, 0, "no network");
            return;
        }
        actualAd.loadAd(extra);
        int loadState = actualAd.loadState;
        // If loadAd moved the ad out of state 2 during the call, the request report, the mix step
        // and the timeout are all skipped.
        if (loadState == 2) {
            // Report the request once per ad, except for platform 22.
            if (actualAd.platformId != 22 && actualAd.requestReported.compareAndSet(false, true)) {
                // The request event is filled from the ad's own fields: eventTimestamp as
                // strategyId, adGroupId as country and adSourceKey as the placement.
                long cacheId = actualAd.eventTimestamp;
                String adSource = actualAd.adGroupId;
                String placementId = actualAd.adSourceKey;
                OptAdInfoInner adInfo = actualAd.adInfo;
                UUID loadUuid = actualAd.adUuid;
                // With no ad info no request event is sent. The once-only flag stays set anyway,
                // so a later call will not send one either.
                if (adInfo != null) {
                    AdReportAdRequest request = new AdReportAdRequest();
                    request.applyStrategy(adInfo.getAdExtraInfo());
                    request.strategyId = cacheId;
                    request.country = adSource;
                    request.adId = adInfo.getAdId();
                    request.uuid = loadUuid;
                    request.instanceId = adInfo.getInstanceId();
                    request.adPlacementId = placementId;
                    request.adPlatform = adInfo.getPlatformId();
                    // adStep is the ad's index within its group as set by AdRequestParser, written
                    // as text; for example, index 0 becomes "0".
                    request.adStep = String.valueOf(adInfo.getIndex());
                    request.adType = adInfo.getControllerDataAdType();
                    EventSender.send(request);
                }
                OptAdInfoInner mixAdInfo = actualAd.adInfo;
                // Only ads whose controller uses STRATEGY_MODE_MIX reach the p0_2.i call below.
                if (mixAdInfo != null && mixAdInfo.getControllerDataStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                    if (actualAd.adInfo.getCloudSmithEnable() == 1) {
                        String cachePlacementId = actualAd.placementId;
                        OptAdInfoInner cloudAdInfo = actualAd.adInfo;
                        if (cloudAdInfo != null) {
                            try {
                                p0_2.i(AppRuntime.getInstance().getContext(), cachePlacementId, cloudAdInfo);
                            } catch (Throwable e) {
                                try {
                                    AdEventReporter.reportError(-5004, e, cachePlacementId, cloudAdInfo.getAdType(),
                                            cloudAdInfo.getInstanceId(), cloudAdInfo.getPlatformId());
                                } catch (Throwable e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    } else {
                        String cachePlacementId = actualAd.placementId;
                        OptAdInfoInner cloudAdInfo = actualAd.adInfo;
                        if (cloudAdInfo != null) {
                            try {
                                p0_2.i(AppRuntime.getInstance().getContext(), cachePlacementId, cloudAdInfo);
                            } catch (Throwable e) {
                                try {
                                    AdEventReporter.reportError(-5004, e, cachePlacementId, cloudAdInfo.getAdType(),
                                            cloudAdInfo.getInstanceId(), cloudAdInfo.getPlatformId());
                                } catch (Throwable e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            // The timeout runs 20 units of the ad's timeUnit after loadAd returns, and is kept on
            // the ad as loadTimeoutTask.
            actualAd.loadTimeoutTask = ExecutorHelper.schedule(new AdLoadTimeoutTask(actualAd), 20L, actualAd.timeUnit);
        }
    }
}
