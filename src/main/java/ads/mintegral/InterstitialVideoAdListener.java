/*
 * Forwards Mintegral interstitial video callbacks to the InterstitialVideoAdapter that created it,
 * logging each under the adapter's tag. Video-load success, load and show failures, show, close
 * and click are passed on to the adapter. The plain load success, video completion, end card and
 * reward-close callbacks are only logged. The adapter builds one listener per load and attaches it
 * before posting the load, so callbacks can arrive any time after that.
 */
package ads.mintegral;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.jalvator.ads.admanager.log.AdLog;

/**
 * mintegral adListener.
 */
public final class InterstitialVideoAdListener implements InterstitialVideoListener {

    /**
     * The constructor stores this unchecked, so a null adapter throws on the first forwarded
     * callback.
     */
    public final InterstitialVideoAdapter adapter;

    public InterstitialVideoAdListener(final InterstitialVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLoadSuccess(final MBridgeIds ids) {
        AdLog.d(InterstitialVideoAdapter.TAG, "onLoadSuccess: " + Thread.currentThread() + " " + ids.toString());
    }

    @Override
    public final void onVideoLoadSuccess(final MBridgeIds ids) {
        AdLog.d(InterstitialVideoAdapter.TAG, "onVideoLoadSuccess: " + Thread.currentThread() + " " + ids.toString());
        // The adapter learns of a successful load only here, once the video itself is ready;
        // onLoadSuccess above only logs.
        adapter.notifyAdLoaded();
    }

    @Override
    public final void onVideoLoadFail(final MBridgeIds ids, final String error) {
        AdLog.d(InterstitialVideoAdapter.TAG, "onVideoLoadFail: " + error + " " + ids.toString());
        // Load failures always reach the adapter with the fixed codes -1001 and -1 plus the SDK's
        // message.
        adapter.notifyLoadFailed(-1001, -1, error);
    }

    @Override
    public final void onShowFail(final MBridgeIds ids, final String error) {
        AdLog.d(InterstitialVideoAdapter.TAG, "onShowFail: " + error + " " + ids.toString());
        // Show failures carry the fixed codes -4002 and 0, and the SDK message is prefixed with
        // the adapter tag and " | ".
        adapter.notifyShowFailed(-4002, 0, InterstitialVideoAdapter.TAG + " | " + error);
    }

    @Override
    public final void onAdShow(final MBridgeIds ids) {
        AdLog.d(InterstitialVideoAdapter.TAG, "onAdShow: " + ids.toString());
        // On show the adapter is told completed first and ready second, in that order.
        adapter.notifyAdCompleted();
        adapter.notifyAdReady();
    }

    @Override
    public final void onAdClose(final MBridgeIds ids, final RewardInfo rewardInfo) {
        AdLog.d(InterstitialVideoAdapter.TAG, "onAdClose: isCompleteView：" + rewardInfo.isCompleteView() + " " + ids.toString());
        adapter.notifyAdClosed();
    }

    @Override
    public final void onVideoAdClicked(final MBridgeIds ids) {
        AdLog.d(InterstitialVideoAdapter.TAG, "onVideoAdClicked:  " + ids.toString());
        adapter.notifyAdClicked();
    }

    @Override
    public final void onVideoComplete(final MBridgeIds ids) {
        AdLog.d(InterstitialVideoAdapter.TAG, "onVideoComplete: " + ids.toString());
    }

    @Override
    public final void onEndcardShow(MBridgeIds ids) {
        AdLog.d(InterstitialVideoAdapter.TAG, "onEndcardShow");
    }

    @Override
    public final void onAdCloseWithIVReward(final MBridgeIds ids, final RewardInfo rewardInfo) {
        AdLog.d(InterstitialVideoAdapter.TAG, "onAdCloseWithIVReward: " + ids.toString() + " " + rewardInfo.toString());
        // The reward details are only logged; none of these branches notifies the adapter.
        if (rewardInfo.isCompleteView()) {
            AdLog.d(InterstitialVideoAdapter.TAG, "Video playback/playable is complete.");
        } else {
            AdLog.d(InterstitialVideoAdapter.TAG, "Video playback/playable is not complete.");
        }
        int alertStatus = rewardInfo.getRewardAlertStatus();
        // The three alert statuses are tested independently, so a status matching none of them
        // adds no further log line.
        if (alertStatus == MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN) {
            AdLog.d(InterstitialVideoAdapter.TAG, "The dialog is not show.");
        }
        if (alertStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCONTINUE) {
            AdLog.d(InterstitialVideoAdapter.TAG, "The dialog's continue button clicked.");
        }
        if (alertStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCANCEL) {
            AdLog.d(InterstitialVideoAdapter.TAG, "The dialog's cancel button clicked.");
        }
    }
}
