/*
 * Adds accepted values to one shared list in one of two ways picked by the constructor's kind.
 * Kinds 0, 2 and 3 expect a List and add all of its elements in order, so an empty list leaves the
 * target unchanged. Kind 1 and any other kind expect a single ParseError.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class MultiListConsumer implements Consumer {
    public final int kind;
    public final List items;

    public MultiListConsumer(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.items.addAll((List) obj);
                return;
            case 1:
                this.items.add((ParseError) obj);
                return;
            case 2:
                this.items.addAll((List) obj);
                return;
            case 3:
                this.items.addAll((List) obj);
                return;
            default:
                this.items.add((ParseError) obj);
                return;
        }
    }
}
