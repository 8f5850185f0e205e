/*
 * Runs one of seven deferred actions chosen by kind, casting the single captured target to each
 * action's own type. The kinds notify a StatementHolder's callback, call ct.c on the target,
 * record a GoogleAckModel as JSON in MainThreadHelper.activeKeys, load an interstitial video,
 * reload a BidAdManager, and apply an action to an interstitial activity's close button. Any other
 * kind fires a viewable-impression beacon on a VastVideoPlayerModel.
 */
package app.lambda;

import com.google.gson.Gson;
import com.inmobi.media.ct;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity$a;
import com.smaato.sdk.video.vast.model.VastBeaconEvent;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;

import ads.bid2.BidAdManager;
import ads.mintegral.InterstitialVideoAdapter;
import app.pay.MainThreadHelper;
import consumers.SharedConsumers;

public final class VideoRunnable implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final StatementHolder me = (StatementHolder) target;
                me.callback.onQuery();
                break;
            case 1:
                final ct me1 = (ct) target;
                ct.c(me1);
                break;
            case 2:
                final GoogleAckModel me2 = (GoogleAckModel) target;
                final MainThreadHelper main3 = MainThreadHelper.INSTANCE;
                // A null model is skipped; otherwise its Gson JSON form becomes the key, so two
                // models with equal serialized fields add the same string.
                if (me2 != null) {
                    String one = new Gson().toJson(me2);
                    MainThreadHelper.activeKeys.add(one);
                }
                break;
            case 3:
                final MBInterstitialVideoHandler me3 = (MBInterstitialVideoHandler) target;
                int def4 = InterstitialVideoAdapter.defaultValue;
                me3.load();
                break;
            case 4:
                final BidAdManager mine16 = (BidAdManager) target;
                mine16.reload(true);
                break;
            case 5:
                final InterstitialAdActivity$a mine17 = (InterstitialAdActivity$a) target;
                // onNotNull skips the action when the activity has no close button.
                Objects.onNotNull(mine17.this$0.closeButton, SharedConsumers.closeButtonAction);
                break;
            default:
                final VastVideoPlayerModel me7 = (VastVideoPlayerModel) target;
                java.util.Objects.requireNonNull(me7);
                me7.c(VastBeaconEvent.SMAATO_VIEWABLE_IMPRESSION);
                // After the beacon event, the shared action runs only when c.get() returns a
                // non-null value.
                Objects.onNotNull(me7.c.get(), SharedConsumers.viewableImpression);
                break;
        }
    }

    /**
     * Takes the target, then the kind; with no payload, each action works only from its target.
     */
    public VideoRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
