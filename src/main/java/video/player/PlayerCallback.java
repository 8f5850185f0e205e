/*
 * Holds two fixed actions picked by kind. Kind 0, shared as PAUSE_NOTIFIER, calls onPaused on a
 * VastVideoPlayer.EventListener. Any other kind, as in CLEAR_NOTIFIER, clears the reference held
 * in field g of a b_2.
 */
package video.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class PlayerCallback implements Consumer {
    public final int kind;

    public static final PlayerCallback PAUSE_NOTIFIER = new PlayerCallback(0);
    public static final PlayerCallback CLEAR_NOTIFIER = new PlayerCallback(1);

    public PlayerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch(kind){
            case 0:
                com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer.EventListener eventListener = (VastVideoPlayer.EventListener)obj;
                eventListener.onPaused();
                break;
            // Every kind other than 0 reaches this branch, not only 1.
            default:
                ((b_2)obj).g.clear();
        }
    }
}
