/*
 * Forwards a captured mute flag to a b_2.a_2 listener, calling c when muted and e otherwise; each
 * instance makes the same call for every listener.
 */
package video.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class MuteStateNotifier implements Consumer {
    public final boolean muted;

    public MuteStateNotifier(boolean b) {
        this.muted = b;
    }

    @Override
    public final void accept(Object o) {
        final boolean muted = this.muted;
        final b_2.a_2 listener = (b_2.a_2)o;
        if (muted) {
            listener.c();
        }
        else {
            listener.e();
        }
    }
}
