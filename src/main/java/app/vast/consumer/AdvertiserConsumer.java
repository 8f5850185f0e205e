/*
 * Collects parse output for an Advertiser element into a caller-owned list, choosing how each
 * accepted value is stored by the kind set in the constructor. Case 0 passes a thrown exception to
 * IntHashCombiner.addParseError with a fixed message and the element name "Advertiser". The other
 * kinds add one ParseError or all elements of a list.
 */
package app.vast.consumer;

import app.viewport.IntHashCombiner;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class AdvertiserConsumer implements Consumer {
    public final int kind;
    public final List items;

    public AdvertiserConsumer(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                IntHashCombiner.addParseError("Unable to parse Advertiser name value", (Exception) obj, "Advertiser", this.items);
                return;
            case 1:
                this.items.add((ParseError) obj);
                return;
            case 2:
                this.items.addAll((List) obj);
                return;
            default:
                this.items.add((ParseError) obj);
                return;
        }
    }
}
