/*
 * Dispatches accept by type code to one of four actions. It hands a ProgressBar to the browser
 * activity's static h helper, tells an interstitial delegate its activity is finishing, invokes
 * another Consumer with Whatever.INSTANCE, or tells a VAST player listener to unmute.
 */
package app.dispatch;

import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class ProgressBarConsumer implements Consumer {

    public static final ProgressBarConsumer HIDE_PROGRESS = new ProgressBarConsumer(0);
    public static final ProgressBarConsumer ACTIVITY_FINISHING = new ProgressBarConsumer(1);
    public static final ProgressBarConsumer ACCEPT_WHATEVER = new ProgressBarConsumer(2);
    public static final ProgressBarConsumer UNMUTE = new ProgressBarConsumer(3);

    /**
     * Codes 0 to 2 have their own branches; 3 and any other value reach the onUnmute branch.
     */
    public final int type;

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                SmaatoSdkBrowserActivity.h((ProgressBar) obj);
                return;
            case 1:
                ((InterstitialAdBaseDelegate) obj).onActivityFinishing();
                return;
            case 2:
                ((Consumer) obj).accept(Whatever.INSTANCE);
                return;
            default:
                ((VastVideoPlayer.EventListener) obj).onUnmute();

        }
    }

    public ProgressBarConsumer(int type) {
        this.type = type;
    }

}
