/*
 * Handles icon parse callbacks against one list chosen at construction. With kind 0, an exception
 * is handed with the list to IconParser.d. Every other kind casts the value to ParseError and
 * appends it, so passing any other type throws ClassCastException.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class IconErrorConsumer implements Consumer {
    public final int kind;
    public final List items;

    public IconErrorConsumer(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                IconParser.d(this.items, (Exception) obj);
                return;
            case 1:
                this.items.add((ParseError) obj);
                return;
            default:
                this.items.add((ParseError) obj);
                return;
        }
    }
}
