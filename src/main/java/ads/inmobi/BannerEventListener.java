/*
 * Relays InMobi banner load and display events to an InMobiBannerAdapter. It stores the AdMetaInfo
 * of a loaded ad on the adapter before notifying, and maps failures to error code -1001. Display,
 * dismissal and click become the adapter's completed, closed and click notifications, while
 * user-left and reward events are only logged. BannerShowTask installs it on a banner taken from a
 * bid result.
 */
package ads.inmobi;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

public class BannerEventListener extends BannerAdEventListener {

    public final InMobiBannerAdapter adapter;

    public BannerEventListener(InMobiBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoadSucceeded(@NonNull Object o, @NonNull AdMetaInfo adMetaInfo) {
        AdLog.d("d", new StringBuilder("onAdLoadSucceeded with bid ").append(adMetaInfo.getBid()).toString());
        // Stored before notifyAdLoaded so that showBanner, which builds the revenue bid from
        // adMetaInfo, finds it set.
        adapter.adMetaInfo = adMetaInfo;

        adapter.notifyAdLoaded();
    }

    @Override
    public void onAdLoadFailed(@NonNull Object o, @NonNull InMobiAdRequestStatus adRequestStatus) {
        AdLog.d("d", new StringBuilder("Banner ad failed to load with error: ").append(adRequestStatus.getMessage()).toString());

        // The second code is the ordinal of the SDK's status enum, so its value shifts if the SDK
        // reorders that enum.
        adapter.notifyLoadFailed(-1001, adRequestStatus.getStatusCode().ordinal(), adRequestStatus.getMessage());
    }

    @Override
    public void onAdDisplayed(@NonNull InMobiBanner inMobiBanner) {
        AdLog.d("d", "onAdDisplayed");

        adapter.notifyAdCompleted();
    }

    @Override
    public void onAdDismissed(@NonNull InMobiBanner inMobiBanner) {
        AdLog.d("d", "onAdDismissed");

        adapter.notifyAdClosed();
    }

    @Override
    public void onUserLeftApplication(@NonNull InMobiBanner inMobiBanner) {
        AdLog.d("d", "onUserLeftApplication");
    }

    @Override
    public void onRewardsUnlocked(@NonNull InMobiBanner inMobiBanner, @NonNull Map<Object, Object> map) {
        AdLog.d("d", "onRewardsUnlocked");
    }

    @Override
    public void onAdClicked(@NonNull Object o, @NonNull Map map) {
        AdLog.d("d", "onAdClicked");
        adapter.notifyClick();
    }
}
