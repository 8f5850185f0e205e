/*
 * Acts as a callback that feeds parse output into one shared list, with the branch picked by the
 * kind fixed at construction. Case 0 passes an exception, together with the list, on to
 * AdSystemParser.a. The other kinds append a whole list or a single ParseError directly.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.AdSystemParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class AdSystemConsumer implements Consumer {
    public final int kind;
    public final List items;

    public AdSystemConsumer(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AdSystemParser.a(this.items, (Exception) obj);
                return;
            case 1:
                this.items.addAll((List) obj);
                return;
            case 2:
                this.items.add((ParseError) obj);
                return;
            default:
                this.items.addAll((List) obj);
                return;
        }
    }
}
