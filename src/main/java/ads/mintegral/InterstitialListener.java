/*
 * Turns Mintegral new-interstitial callbacks into InterstitialAdapter notify calls for one load. A
 * load success adds the adapter's adId to the platform's loaded set before notifyLoaded, while a
 * load failure, a show and a show failure remove it through releaseLoadedAd before reporting. The
 * campaign-loaded, video-complete, end-card and reward-close callbacks are empty.
 */
package ads.mintegral;

import ad.config.AdDataManager;
import ads.adapter.AdInitializer;

import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.jalvator.ads.admanager.log.AdLog;

public final class InterstitialListener implements NewInterstitialListener {

    public final InterstitialAdapter adapter;

    public InterstitialListener(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds ids) {
        // The id marked loaded is the adapter's adId, not one taken from ids, so it matches what
        // releaseLoadedAd later removes.
        AdInitializer platform = AdDataManager.getInstance().getItem(14);
        if (platform instanceof MintegralPlatform) {
            ((MintegralPlatform) platform).addLoadedAd(adapter.adId);
        }
        AdLog.e("j", "onInterstitialLoadSuccess: " + ids.toString());
        adapter.notifyLoaded();
    }


    @Override
    public void onResourceLoadFail(MBridgeIds ids, String errorMsg) {
        adapter.releaseLoadedAd();
        AdLog.e("j", "onInterstitialLoadFail: " + errorMsg + " " + ids.toString());
        // Load failures are reported as -1001 with secondary code -1 and the SDK's message.
        adapter.notifyLoadFailed(-1001, -1, errorMsg);
    }

    @Override
    public void onAdShow(MBridgeIds ids) {
        adapter.releaseLoadedAd();
        AdLog.e("j", "onInterstitialShowSuccess: " + ids.toString());
        adapter.notifyShown();
        // A single show reports both shown and impression.
        adapter.notifyImpression();
    }

    @Override
    public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
        AdLog.e("j", "onInterstitialClosed: " + ids.toString());
        adapter.notifyClosed();
    }

    @Override
    public void onShowFail(MBridgeIds ids, String errorMsg) {
        adapter.releaseLoadedAd();
        AdLog.e("j", "onInterstitialShowFail: " + errorMsg + " " + ids.toString());
        // Show failure uses code -4001; the message joins the tag j, the unit id from ids and the
        // SDK message, e.g. "j | adId = 123 | timeout".
        adapter.notifyShowFailed(-4001, -1, "j" + " | " + "adId = " + ids.getUnitId() + " | " + errorMsg);
    }

    @Override
    public void onAdClicked(MBridgeIds ids) {
        AdLog.e("j", "onInterstitialAdClick: " + ids.toString());
        adapter.notifyClicked();
    }

    @Override
    public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onVideoComplete(MBridgeIds ids) {

    }

    @Override
    public void onEndcardShow(MBridgeIds ids) {
    }

    @Override
    public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo rewardInfo) {
    }

}
