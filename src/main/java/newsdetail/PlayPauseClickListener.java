/*
 * Toggles the fragment's ExoPlayer between playing and paused when the play view is clicked. When
 * playback has reached the end, it rewinds to the start first. The player is read from the
 * fragment at click time, so a click while it is null does nothing.
 */
package newsdetail;

import android.view.View;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import ui.binding.SeekBarBinding;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final NewsContentFragment fragment;
    public final SeekBarBinding playView;

    @Override
    public final void onClick(View view) {
        NewsContentFragment fragment = this.fragment;
        SeekBarBinding seekBarBinding = this.playView;
        int i = NewsContentFragment.STATE_IDLE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBarBinding, "$playView");
        SimpleExoPlayer simpleExoPlayer = fragment.player;
        if (simpleExoPlayer != null) {
            if (simpleExoPlayer.isPlaying()) {
                simpleExoPlayer.pause();
                return;
            }
            // Example: duration 30000 ms with position 30000 ms seeks to 0 and resets the seek bar
            // before play, so playback restarts instead of ending again at once.
            if (simpleExoPlayer.getCurrentPosition() >= simpleExoPlayer.getDuration()) {
                simpleExoPlayer.seekTo(0);
                seekBarBinding.seekBar.setProgress(0);
            }
            // The player is read from the fragment again rather than reusing the local reference;
            // a null there skips play.
            BasePlayer basePlayer = fragment.player;
            if (basePlayer != null) {
                basePlayer.play();
            }
        }
    }

    public PlayPauseClickListener(NewsContentFragment fragment, SeekBarBinding seekBarBinding) {
        this.fragment = fragment;
        this.playView = seekBarBinding;
    }
}
