/*
 * Passes a captured pair of longs to d of a b_2.a_2 listener. PlaybackProgressAction supplies the
 * current position as err and the duration as leftTime.
 */
package video.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class ProgressNotifier implements Consumer {
    public final long err;
    public final long leftTime;

    public ProgressNotifier(long err, long leftTime) {
        this.err = err;
        this.leftTime = leftTime;
    }

    @Override
    public final void accept(Object o) {
        final long err = this.err;
        final long leftTime = this.leftTime;
        ((b_2.a_2)o).d(err, leftTime);
    }
}
