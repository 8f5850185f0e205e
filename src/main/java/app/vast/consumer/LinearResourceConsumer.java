/*
 * Gathers linear-ad values into a shared list, with the handling set by the constructor's kind.
 * Kind 0 adds a StaticResource and kind 2 a ParseError. Kind 1 hands an exception and the list to
 * LinearParser.e, and any other kind hands them to ViewableImpressionParser.d, so one list may
 * hold resources or errors depending on how it was wired.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;

import java.util.List;

public final class LinearResourceConsumer implements Consumer {
    public final int kind;
    public final List items;

    public LinearResourceConsumer(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.items.add((StaticResource) obj);
                return;
            case 1:
                LinearParser.e(this.items, (Exception) obj);
                return;
            case 2:
                this.items.add((ParseError) obj);
                return;
            default:
                ViewableImpressionParser.d(this.items, (Exception) obj);
                return;
        }
    }
}
