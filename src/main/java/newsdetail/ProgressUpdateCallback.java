/*
 * Handler callback that, while the fragment's player is playing, writes elapsed whole seconds to
 * the seek bar and an "mm:ss/duration" label, then posts the fragment's runnable again after one
 * second. When the binding or player is null, or playback is paused, nothing is posted, so the
 * ticking stops until the runnable is posted again.
 */
package newsdetail;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import ui.binding.SeekBarBinding;

public final class ProgressUpdateCallback implements Handler.Callback {
    public final NewsContentFragment fragment;

    @Override
    public final boolean handleMessage(Message message) {
        SimpleExoPlayer simpleExoPlayer;
        NewsContentFragment fragment = this.fragment;
        int i = NewsContentFragment.STATE_IDLE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "it");
        SeekBarBinding seekBarBinding = fragment.voiceBinding;
        if (seekBarBinding != null && (simpleExoPlayer = fragment.player) != null && simpleExoPlayer.isPlaying()) {
            long currentPosition = simpleExoPlayer.getCurrentPosition();
            Date date = new Date(currentPosition);
            // The UTC zone makes the milliseconds format as a plain elapsed time, for example
            // 75000 ms as "01:15". The pattern has no hour field, so 3725000 ms shows as "02:05".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String format = simpleDateFormat.format(date);
            // Integer division drops the remainder, so 75999 ms gives progress 75; the seek bar
            // therefore works in seconds.
            long seconds = simpleExoPlayer.getCurrentPosition() / ((long) 1000);
            seekBarBinding.seekBar.setProgress((int) seconds);
            seekBarBinding.label.setText(format + "/" + fragment.durationText);
            fragment.handler.postDelayed(fragment.runnable, 1000);
        }
        // Always reports the message as handled, even when no update was made.
        return true;
    }

    public ProgressUpdateCallback(NewsContentFragment fragment) {
        this.fragment = fragment;
    }
}
