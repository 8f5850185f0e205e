/*
 * Adds each accepted value to a shared list, as a ParseError when kind is 0 and as a String for
 * every other kind. A value of the other type throws ClassCastException. A null passes either cast
 * and is added as is.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class StringErrorConsumer implements Consumer {
    public final int kind;
    public final List items;

    public StringErrorConsumer(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.items.add((ParseError) obj);
                return;
            default:
                this.items.add((String) obj);
                return;
        }
    }
}
