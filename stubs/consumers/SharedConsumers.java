// Stand-in for the Smaato SDK's shared lambda instances (not served), under the name the app's
// decompiled lambdas give them: the close-button step and the viewable-impression notice. Ads
// never load, so neither has anything to do.
package consumers;

import android.view.View;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class SharedConsumers {
    public static final Consumer<View> closeButtonAction = view -> {
    };
    public static final Consumer<VastVideoPlayer.EventListener> viewableImpression = listener -> {
    };
}
