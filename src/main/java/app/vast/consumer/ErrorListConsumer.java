/*
 * Appends values to a shared list according to a kind fixed at construction. Kind 1 adds every
 * element of an accepted list, while kind 0 and all other kinds add one ParseError. The list is
 * changed in place and never replaced.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class ErrorListConsumer implements Consumer {
    public final int kind;
    public final List items;

    public ErrorListConsumer(List list, int i) {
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
                this.items.addAll((List) obj);
                return;
            default:
                this.items.add((ParseError) obj);
                return;
        }
    }
}
