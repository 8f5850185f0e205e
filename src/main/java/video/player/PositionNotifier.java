/*
 * Carries a touch point captured when built and passes x then y to h of the b_2.a_2 it receives;
 * EventDispatcher kind 6 builds it from a MotionEvent.
 */
package video.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class PositionNotifier implements Consumer {
    public final float y;
    public final float x;

    public PositionNotifier(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final void accept(Object o) {
        final float x = this.x;
        final float y = this.y;
        ((b_2.a_2)o).h(x, y);
    }
}
