/*
 * Turns an ad request response into lookup tables and stamps each ad entry with its placement's
 * settings. The constructor copies the response's strategy id, country, test flag, version and
 * request id, then indexes ad networks by id. It then walks every controller's groups and ads.
 * Along the way it fills the ad id to placements map, the platform 8 id list and each controller's
 * instance id string, and sets each ad's placement, types, strategy, cache type, banner size and
 * CPM weight. Finally it hands the ad id map to all the ad caches. With null input only the
 * defaults are set.
 */
package ad.request;

import androidx.annotation.Nullable;

import com.jalvator.ads.ad.data.AdRequestData;
import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;

import app.data.report.ReportEvent;
import app.banner.BannerAdCache;
import app.registry.SharedInstance;

import pool.AdPool;
import interstitial.InterstitialAdCache;
import reward.RewardAdCache;
import nativead.NativeAdCache;
import splash.SplashAdCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdRequestParser
{
    public GlobalConfig globalConfig;
    /**
     * Ad ids of platform 8 ads in the order met; an id is added again each time it appears in
     * another group or placement.
     */
    public final ArrayList adIds;
    /**
     * Ad network data keyed by adn id; if two entries share an id, the later one wins.
     */
    public final HashMap<Integer, AdnData> adnsById;
    /**
     * 1 when the parser was built for an alarm-triggered request, else 0.
     */
    public int requestMode;
    /**
     * Ad id to the list of placement ids that use it, each placement listed once per ad id. This
     * same map object is given to every ad cache.
     */
    public final HashMap placementsByAdId;
    /**
     * Controller data keyed by placement id; a later controller with the same placement replaces
     * the earlier one.
     */
    public final HashMap controllersByPlacement;
    public List<Double> uarx;

    public long strategyId;
    public String country;
    public int testFlag;
    public long strategyVersion;
    public String requestId;
    /**
     * Event ids copied from the response; left empty when the response list is null or empty.
     */
    public final ArrayList reportEventIds;

    /**
     * Returns null for a placement id that is not in the response.
     */
    public final ControllerData getControllerData(String placementId) {
        return (ControllerData) this.controllersByPlacement.get(placementId);
    }

    public AdRequestParser(@Nullable AdRequestData adRequestData, boolean isAlarm) {
        super();
        this.adIds = new ArrayList();
        this.controllersByPlacement = new HashMap();
        this.adnsById = new HashMap();
        this.placementsByAdId = new HashMap();
        this.reportEventIds = new ArrayList();
        // These defaults remain when adRequestData is null: strategy id and version -1, country
        // and request id empty, test flag 0.
        this.strategyId = -1L;
        this.country = "";
        this.testFlag = 0;
        this.strategyVersion = -1L;
        this.requestId = "";
        if (adRequestData != null) {
            this.placementsByAdId.clear();
            this.requestMode = (isAlarm ? 1 : 0);
            this.globalConfig = adRequestData.getGlobalConfig();
            this.testFlag = (adRequestData.isTest() ? 1 : 0);
            this.strategyId = adRequestData.getStrategyId();
            this.country = adRequestData.getCountry();
            this.strategyVersion = adRequestData.getStrategyVersion();
            this.requestId = adRequestData.getRequestId();
            if (adRequestData.getReportEventIds() != null && !adRequestData.getReportEventIds().isEmpty()) {
                this.reportEventIds.addAll((Collection)adRequestData.getReportEventIds());
            }
            // A single ReportEvent carrying country, request id, version, strategy id and mode is
            // built once and given to every controller and ad below.
            ReportEvent adExtraInfo = new ReportEvent();
            adExtraInfo.eventName = this.country;
            adExtraInfo.eventLabel = this.requestId;
            adExtraInfo.endTime = this.strategyVersion;
            adExtraInfo.startTime = this.strategyId;
            adExtraInfo.eventCount = this.requestMode;
            List adnDataList = adRequestData.getAdns();
            // Networks are indexed before controllers, because each ad's CPM weight lookup below
            // reads adnsById.
            if (adnDataList != null) {
                Iterator<AdnData> iterator = adnDataList.iterator();

                while(iterator.hasNext()) {
                    AdnData adnData = iterator.next();
                    Integer platformId = adnData.getAdnId();
                    this.adnsById.put(platformId, adnData);
                }
            }

            List controllerDataList = adRequestData.getData();
            if (controllerDataList != null) {
                Iterator<ControllerData> iterator = controllerDataList.iterator();

                while(iterator.hasNext()) {
                    ControllerData controllerData = iterator.next();
                    String placementId = controllerData.getPlacementId();
                    this.controllersByPlacement.put(placementId, controllerData);
                    // Every controller receives the response-wide strategy id, country and test
                    // flag.
                    controllerData.setStrategyId(this.strategyId);
                    controllerData.setCountry(this.country);
                    controllerData.setPoolTest(this.testFlag);
                    controllerData.setAdExtraInfo(adExtraInfo);
                    int controllerAdType = controllerData.getAdType();
                    List groupDataList = controllerData.getGroups();
                    // A controller with no groups never gets an instance id string set.
                    if (groupDataList != null && !groupDataList.isEmpty()) {
                        StringBuilder adInstanceIds = new StringBuilder();
                        Iterator<GroupData> groupIterator = groupDataList.iterator();

                        while(groupIterator.hasNext()) {
                            GroupData groupData = groupIterator.next();
                            List adInfoList = groupData.getAdList();
                            if (adInfoList != null && !adInfoList.isEmpty()) {
                                // The index restarts at 0 for each group, so it is an ad's
                                // position within its group, not within the placement.
                                int index = 0;
                                Iterator<OptAdInfoInner> adInfoIterator = adInfoList.iterator();

                                while(adInfoIterator.hasNext()) {
                                    OptAdInfoInner adInfo = adInfoIterator.next();
                                    String adId = adInfo.getAdId();
                                    List placementIds = (List)this.placementsByAdId.get(adId);
                                    if (placementIds == null) {
                                        placementIds = new ArrayList();
                                        this.placementsByAdId.put(adId, placementIds);
                                    }

                                    // Keeps each placement once per ad id, even when an ad appears
                                    // in several groups of the same controller.
                                    if (!placementIds.contains(placementId)) {
                                        placementIds.add(placementId);
                                    }

                                    // Every ad adds a comma and its instance id; for example,
                                    // instance ids 11 and 12 build ",11,12".
                                    adInstanceIds.append(",");
                                    adInstanceIds.append(adInfo.getInstanceId());
                                    int platformId = adInfo.getPlatformId();
                                    // Only platform 8 ads are collected into adIds.
                                    if (platformId == 8) {
                                        this.adIds.add(adInfo.getAdId());
                                    }

                                    adInfo.setPlacementId(placementId);
                                    adInfo.setControllerDataAdType(controllerData.getAdType());
                                    adInfo.setControllerDataStrategyMode(controllerData.getStrategyMode());
                                    adInfo.setCloudSmithEnable(controllerData.getCloudSmithEnable());
                                    adInfo.setAdExtraInfo(adExtraInfo);
                                    adInfo.setIndex(index++);
                                    adInfo.setCacheType(controllerData.getCacheType());
                                    // Banner size follows the controller's ad type: 1001 for type
                                    // 1, and 1002 for types 8 and 7. Other types keep the ad's
                                    // existing size.
                                    if (controllerAdType == 1) {
                                        adInfo.setBannerSize(1001);
                                    } else if (controllerAdType == 8) {
                                        adInfo.setBannerSize(1002);
                                    } else if (controllerAdType == 7) {
                                        adInfo.setBannerSize(1002);
                                    }

                                    // The weight starts at 1.0 and is replaced only by a non-zero
                                    // network value.
                                    adInfo.setCpmValueWeights(1.0);
                                    int adInfoPlatformId = adInfo.getPlatformId();
                                    // An ad whose platform id has no adn entry keeps the default
                                    // weight.
                                    AdnData adnDataMain = this.adnsById.get(adInfoPlatformId);
                                    Map cpmValueWeights = adnDataMain != null ? adnDataMain.getCpmValueWeights() : null;
                                    if (cpmValueWeights != null) {
                                        int adInfoType = adInfo.getAdType();
                                        // The network's weight map is keyed by the ad's own type
                                        // as text. For example, an ad of type 3 first tries key
                                        // "3"; if that entry is missing or 0.0 it tries "0", and
                                        // if that also fails it keeps 1.0.
                                        String adTypeKey = String.valueOf(adInfoType);
                                        Double customWeight = (Double) cpmValueWeights.get(adTypeKey);
                                        if (customWeight != null && customWeight != 0.0) {
                                            adInfo.setCpmValueWeights(customWeight);
                                        } else {
                                            Double defaultWeight = (Double) cpmValueWeights.get("0");
                                            if (defaultWeight != null && defaultWeight != 0.0) {
                                                adInfo.setCpmValueWeights(defaultWeight);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // endIndex is 0 only when every group of this controller had a null or
                        // empty ad list.
                        int endIndex = adInstanceIds.length();
                        // Drop the leading comma.
                        if (endIndex > 0) {
                            // Continuing the example, ",11,12" becomes "11,12".
                            controllerData.setInstanceIds(adInstanceIds.substring(1, endIndex));
                        }
                    }
                }
            }

            this.uarx = adRequestData.getUarx();
            // Every ad cache shares the same ad id to placement ids map.
            HashMap localPlacementsMap = this.placementsByAdId;
            // The caches are assigned only when response data exists; with null input they keep
            // whatever map they held before.
            InterstitialAdCache.getInstance().relatedIds = localPlacementsMap;
            BannerAdCache.getInstance().relatedIds = localPlacementsMap;
            RewardAdCache.getInstance().relatedIds = localPlacementsMap;
            AdPool.getInstance().relatedIds = localPlacementsMap;
            SharedInstance.getInstance().relatedIds = this.placementsByAdId;
            NativeAdCache.getInstance().relatedIds = this.placementsByAdId;
            SplashAdCache.getInstance().relatedIds = this.placementsByAdId;
        }
    }
}
