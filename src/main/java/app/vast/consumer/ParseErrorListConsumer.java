/*
 * Appends parse errors to a caller-owned list, and only kind 2 differs: it treats the accepted
 * value as a List and adds all of its elements. Kinds 0, 1 and every other value add a single
 * ParseError. Nothing checks what the list already holds, so a repeated error is added again.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class ParseErrorListConsumer implements Consumer {
    public final int kind;
    public final List items;

    public ParseErrorListConsumer(List list, int i) {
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
