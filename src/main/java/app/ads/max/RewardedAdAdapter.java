/*
 * Loads one rewarded ad unit through MaxRewardedAd and turns its callbacks into the
 * MediationAdapter notify calls. The SdkInitializer stored as item 20 keeps a set of ad unit keys
 * that marks units holding a loaded ad. loadRewarded refuses a unit already in that set,
 * onAdLoaded adds it, and clearLoadedAd removes it on hide, display failure or release. Both
 * clearLoadedAd and release act on the adId field, which loadRewarded sets.
 */
package app.ads.max;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.bid.BidResult;
import ad.config.AdDataManager;
import ad.revenue.AdBid;
import ads.adapter.AdEventListener;
import ads.adapter.AdInitializer;
import ads.adapter.MediationAdapter;
import app.runtime.AppRuntime;

public final class RewardedAdAdapter extends MediationAdapter {

    public final String tag = RewardedAdAdapter.class.getSimpleName();
    /**
     * Unit id from the latest loadRewarded call; clearLoadedAd removes this key from the shared
     * set.
     */
    public String adId = "";

    public MaxRewardedAd rewardedAd;

    public RewardedAdAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public void loadRewarded(String adId, Map<String,Object> extraMap) {
        this.adId = adId;
        // Item 20 must be an SdkInitializer. Anything else, null included, fails the load with
        // -2006 before any SDK call.
        AdInitializer initializer = AdDataManager.getInstance().getItem(20);
        if(!(initializer instanceof  SdkInitializer)){
            notifyLoadFailed(-2006,0,"load reward exception, platformId = "
                    + 20+"error : adPlatform error adId : " + adId);
            return;
        }
        SdkInitializer sdkInitializer = (SdkInitializer)initializer;
        // A key still in the set means this unit has a loaded ad that was not yet hidden or
        // released, so a second load is refused with -2009.
        if( sdkInitializer.adUnitKeys.contains(adId)){

            AdLog.d(tag," ad has loaded adId : " + adId);
            notifyLoadFailed(-2009,0,"load reward exception, platformId = "
                    + 20+"error : ad has loaded adId : " + adId);
            return;
        }
        // The SDK ad is bound to the top activity; with none, the load fails with -2006.
        Activity activity = AppRuntime.getInstance().getTopActivity();
        if( null != activity){
            rewardedAd = MaxRewardedAd.getInstance(adId, activity);
            rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    if( null != ad){
                        // Multiplying by 1000 turns per-impression revenue into a per-thousand
                        // value, e.g. 0.002 gives 2.0.
                        AdBid adBid = new AdBid(ad.getRevenue() * 1000, "USD",1);
                        notifyAdLoadedBid(adBid);
                        notifyAdReadyBid(adBid);
                    }
                }
            });
            rewardedAd.setListener(new MaxRewardedAdListener() {
                 @Override
                 public void onAdLoaded(MaxAd maxAd) {
                     // Marks the unit as loaded so later loads of this adId are refused until
                     // clearLoadedAd runs.
                     sdkInitializer.adUnitKeys.add(adId);
                     if(null != maxAd){
                         notifyRevenue(maxAd.getRevenue() * 1000);
                     }
                     notifyAdLoaded();
                 }

                 @Override
                 public void onAdDisplayed(MaxAd maxAd) {
                     notifyAdShown();
                     notifyAdReady();
                 }

                 @Override
                 public void onAdClicked(MaxAd maxAd) {
                     notifyAdClicked();
                 }

                 @Override
                 public void onAdHidden(MaxAd maxAd) {
                     // The marker is cleared before the close notification, so a load started from
                     // inside that notification is not refused.
                     clearLoadedAd();
                     notifyAdClosed();
                 }

                 @Override
                 public void onAdLoadFailed(String s, MaxError error) {
                     if( null != error){
                         int maxErrorCode = error.getCode();
                         AdLog.e(tag,"failedToReceiveAd = errorCode:" + maxErrorCode);
                         notifyLoadFailed(-1001,maxErrorCode,"failedToReceiveAd");
                     }
                 }

                 @Override
                 public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                     if( null != maxError){
                         int maxErrorCode = maxError.getCode();
                         notifyShowFailed(-4002,maxErrorCode,tag+" | "+maxError.getMessage());
                     }
                     // The unit is freed even when no error object arrives.
                     clearLoadedAd();
                 }

                 @Override
                 public void onRewardedVideoStarted(MaxAd maxAd) {

                 }

                 @Override
                 public void onRewardedVideoCompleted(MaxAd maxAd) {

                 }

                 @Override
                 public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                     notifyAdError(1);

                 }
            });

            try {
                if(null != extraMap){
                    // A non-String floor value throws ClassCastException here; the catch absorbs
                    // it and loadAd still runs.
                    String cpmFloor = (String)extraMap.get("arg_cpm_for_floor");
                    rewardedAd.setExtraParameter("jC7Fp",cpmFloor);
                }
            }catch (Exception e){

            }
            rewardedAd.loadAd();
        } else {
            notifyLoadFailed(-2006,0,"load reward exception, platformId = "
                    + 20+"error : activity is null adId : " + adId);
        }
    }

    @Override
    public void release() {
        // Nulling the field means a second release skips destroy.
        if(rewardedAd != null){
            rewardedAd.destroy();
            rewardedAd = null;
        }
        clearLoadedAd();
    }

    public void clearLoadedAd(){
        // If item 20 is not an SdkInitializer, nothing is removed.
        AdInitializer initializer = AdDataManager.getInstance().getItem(20);
        if(initializer instanceof SdkInitializer){
            SdkInitializer sdkInitializer = (SdkInitializer)initializer;
            sdkInitializer.adUnitKeys.remove(adId);
        }
    }

    @Override
    public String getBidToken() {
        return null;
    }

    @Override
    public void loadWithBid(String adId, BidResult bidResult) {
    }
}
