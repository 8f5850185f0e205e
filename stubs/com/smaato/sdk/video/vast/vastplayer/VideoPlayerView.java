// Stand-in for com.smaato.sdk.video.vast.vastplayer.VideoPlayerView (Smaato SDK, not served here):
// only the static click step the app's ClickDispatcher calls. Smaato ads never load here, so no
// player view is shown and a click has nothing to act on.
package com.smaato.sdk.video.vast.vastplayer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class VideoPlayerView extends FrameLayout {

    public VideoPlayerView(Context context) {
        super(context);
    }

    public static void j(VideoPlayerView videoPlayerView, View view) {
    }
}
