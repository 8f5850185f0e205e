package listener;

import app.data.ad.AdInfo;
import app.data.ad.ErrorInfo;

/**
 * Show-side callbacks of one fullscreen ad (open, interstitial, reward). ActualAd calls the on-ad
 * hooks from its adapter; the ad wrappers call onShowFailed when there is nothing to show.
 */
public interface AdEventListener {

    void onAdShown(AdInfo adInfo);

    /** Called when the ad is clicked (ActualAd maps the adapter's click to this hook). */
    void onAdDismissed(AdInfo adInfo);

    void onAdClose();

    void onAdReward();

    void onAdFailed(AdInfo adInfo, ErrorInfo errorInfo);

    void onShowFailed(AdInfo adInfo, ErrorInfo errorInfo);
}
