/*
 * Routes click and resource parse output into a shared list according to the kind fixed at
 * construction. Kind 0 appends a ParseError and kind 1 a VastBeacon. Kind 2 hands an exception
 * with the list to JavaScriptResourceParser.a, and every other kind hands it to
 * VideoClicksParser.e, so reusing one list across kinds mixes these element types in it.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.JavaScriptResourceParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import java.util.List;

public final class VideoClicksConsumer implements Consumer {
    public final int kind;
    public final List items;

    public VideoClicksConsumer(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.items.add((ParseError) obj);
                return;
            case 1:
                this.items.add((VastBeacon) obj);
                return;
            case 2:
                JavaScriptResourceParser.a(this.items, (Exception) obj);
                return;
            default:
                VideoClicksParser.e(this.items, (Exception) obj);
                return;
        }
    }
}
