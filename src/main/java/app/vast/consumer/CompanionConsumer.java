/*
 * Feeds companion-ad parse output into a list shared with its creator, with the handling chosen
 * once by the kind constructor argument. Kinds 0 and 1 pass a caught exception plus the list to
 * CompanionAdsParser.d and CompanionParser.a. Kind 3 adds one ParseError, and kind 2 and every
 * other kind append all elements of a list.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class CompanionConsumer implements Consumer {
    public final int kind;
    public final List items;

    public CompanionConsumer(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CompanionAdsParser.d(this.items, (Exception) obj);
                return;
            case 1:
                CompanionParser.a(this.items, (Exception) obj);
                return;
            case 2:
                this.items.addAll((List) obj);
                return;
            case 3:
                this.items.add((ParseError) obj);
                return;
            default:
                this.items.addAll((List) obj);
                return;
        }
    }
}
