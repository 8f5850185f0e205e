/*
 * Collects icon-related parse output into a single list, with each instance fixed to one branch by
 * its kind. Kind 2 passes an exception with the list to IconParser.e. Kinds 0, 1, 3, 4 and 5 add
 * one ParseError, while kind 6 and any other value add all elements of an accepted list. Because
 * the list is raw, only the casts in accept limit what goes in.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class IconParseConsumer implements Consumer {
    public final int kind;
    public final List items;

    public IconParseConsumer(List list, int i) {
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
                IconParser.e(this.items, (Exception) obj);
                return;
            case 3:
                this.items.add((ParseError) obj);
                return;
            case 4:
                this.items.add((ParseError) obj);
                return;
            case 5:
                this.items.add((ParseError) obj);
                return;
            case 6:
                this.items.addAll((List) obj);
                return;
            default:
                this.items.addAll((List) obj);
                return;
        }
    }
}
