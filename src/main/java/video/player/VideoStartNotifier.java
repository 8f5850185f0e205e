/*
 * Reports a video start to a VideoAdViewFactory.VideoPlayerListener. It passes a volume and
 * duration captured at construction, plus a VideoRunnable built over the model with kind 6. The
 * model is null-checked in accept before the listener is called, so a null model throws without
 * reaching the listener.
 */
package video.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;

import app.lambda.VideoRunnable;

import java.util.Objects;

public final class VideoStartNotifier implements Consumer {
    public final float volume;
    public final VastVideoPlayerModel model;
    public final float duration;

    public VideoStartNotifier(VastVideoPlayerModel model, float volume, float duration) {
        this.model = model;
        this.volume = volume;
        this.duration = duration;
    }

    @Override
    public final void accept(Object o) {
        final VastVideoPlayerModel model = this.model;
        final float volume = this.volume;
        final float duration = this.duration;
        final VideoAdViewFactory.VideoPlayerListener listener = (VideoAdViewFactory.VideoPlayerListener)o;
        Objects.requireNonNull(model);
        listener.onVideoStarted(volume, duration, new VideoRunnable(model,6));
    }
}
