/*
 * Provides consumers with no state beyond kind, each performing one action on its argument. Shared
 * instances cover kinds 1 to 4; kind 0, which calls sync on a CookieSyncManager, is reached only
 * through the constructor. The other branches register the player layer, report a mute, report a
 * video error, or pass a VideoPlayerView to a static helper.
 */
package app.dispatch;

import android.webkit.CookieSyncManager;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

/**
 * Consumer whose action on the given object is selected by {@code kind}.
 */
public final class VideoPlayerConsumer implements Consumer {

    public static final VideoPlayerConsumer playerRegistrar = new VideoPlayerConsumer(1);

    public static final VideoPlayerConsumer vastListener = new VideoPlayerConsumer(2);

    public static final VideoPlayerConsumer adPlayerError = new VideoPlayerConsumer(3);

    public static final VideoPlayerConsumer videoPlayerView = new VideoPlayerConsumer(4);

    /**
     * Values outside 0 to 3 pass the argument, cast to VideoPlayerView, to
     * VastVideoAdPlayerView.a.
     */
    public final int kind;

    public VideoPlayerConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                ((CookieSyncManager) o).sync();
                return;
            case 1:
                DiPlayerLayer.e((DiRegistry) o);
                return;
            case 2:
                ((VastVideoPlayer.EventListener) o).onMute();
                return;
            case 3:
                ((com.smaato.sdk.video.vast.vastplayer.b_2.a_2) o).onVideoError();
                return;
            default:
                VastVideoAdPlayerView.a((VideoPlayerView) o);
                return;
        }
    }
}
