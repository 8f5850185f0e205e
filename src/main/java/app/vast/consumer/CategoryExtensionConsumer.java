/*
 * Routes values from several VAST parsers into one shared list, with the route fixed by the kind
 * given at construction. For kinds 0, 2, 3 and 5, the exception goes with the list to
 * CategoryParser, ExtensionParser, IconParser and TrackingParser respectively, so those helpers
 * decide what lands in it. Kind 1 adds a String, kind 4 adds a ParseError, and any other kind
 * appends a whole list.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.CategoryParser;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.TrackingParser;

import java.util.List;

public final class CategoryExtensionConsumer implements Consumer {
    public final int kind;
    public final List items;

    public CategoryExtensionConsumer(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CategoryParser.a(this.items, (Exception) obj);
                return;
            case 1:
                this.items.add((String) obj);
                return;
            case 2:
                ExtensionParser.b(this.items, (Exception) obj);
                return;
            case 3:
                IconParser.a(this.items, (Exception) obj);
                return;
            case 4:
                this.items.add((ParseError) obj);
                return;
            case 5:
                TrackingParser.a(this.items, (Exception) obj);
                return;
            default:
                this.items.addAll((List) obj);
                return;
        }
    }
}
