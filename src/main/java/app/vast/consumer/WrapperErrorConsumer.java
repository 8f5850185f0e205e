/*
 * Adds wrapper parse output to a shared list, with the handling set by the kind given at
 * construction. Kind 0 adds the accepted object with no cast, so it takes any type. Kinds 1 and 2
 * add a ParseError, and any other kind passes an exception with the list to WrapperParser.f.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class WrapperErrorConsumer implements Consumer {
    public final int kind;
    public final List items;

    public WrapperErrorConsumer(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.items.add(obj);
                return;
            case 1:
                this.items.add((ParseError) obj);
                return;
            case 2:
                this.items.add((ParseError) obj);
                return;
            default:
                WrapperParser.f(this.items, (Exception) obj);
                return;
        }
    }
}
