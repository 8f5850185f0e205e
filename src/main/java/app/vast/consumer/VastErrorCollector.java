/*
 * Stores VAST parse output in a list supplied at construction, with the branch chosen by kind.
 * Kinds 0, 4, 5 and any other unlisted kind add one ParseError, and kind 1 adds a Companion. Kinds
 * 3 and 6 add every element of an accepted list, and kind 2 hands an exception with the list to
 * IconClicksParser.c. A value of the wrong type throws ClassCastException before the list changes.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.parser.IconClicksParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class VastErrorCollector implements Consumer {
    public final int kind;
    public final List items;

    public VastErrorCollector(List list, int i) {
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
                this.items.add((Companion) obj);
                return;
            case 2:
                IconClicksParser.c(this.items, (Exception) obj);
                return;
            case 3:
                this.items.addAll((List) obj);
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
                this.items.add((ParseError) obj);
                return;
        }
    }
}
