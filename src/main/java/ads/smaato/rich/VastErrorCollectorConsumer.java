/*
 * A Smaato Consumer that gathers parser output into a list given at construction. Kinds 1 and 4
 * append the accepted ParseError or VastBeacon directly. Kinds 2 and 3 pass an exception with the
 * list to InLineParser.c or VastTreeParser.d, and kind 0 gives the list with a callback to
 * MraidInteractor.j.
 */
package ads.smaato.rich;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.VastTreeParser;

import java.util.List;

// kind 决定执行哪一段回调
public final class VastErrorCollectorConsumer implements Consumer {
    public final int kind;
    /**
     * This is a raw List owned by the caller. This class only adds to it or passes it on, so
     * results are read from the caller's reference.
     */
    public final List collected;

    public VastErrorCollectorConsumer(final List collected, final int kind) {
        this.kind = kind;
        this.collected = collected;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.kind) {
            case 0:
                MraidInteractor.j(this.collected, (MraidInteractor.Callback)value);
                return;
            case 1: {
                this.collected.add((ParseError)value);
                return;
            }
            case 2:
                InLineParser.c(this.collected, (Exception)value);
                return;
            case 3:
                VastTreeParser.d(this.collected, (Exception)value);
                return;
            // Every kind above 3 lands here and appends a VastBeacon, so a value of another type
            // throws ClassCastException.
            default: {
                this.collected.add((VastBeacon)value);
                return;
            }
        }
    }
}
