/*
 * Puts verification parse output into a shared list, as chosen by the constructor's kind. Kind 0
 * appends a ParseError and kind 1 a String. Any other kind passes an exception with the list to
 * VerificationParser.g instead of adding it directly.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

public final class VerificationConsumer implements Consumer {
    public final int kind;
    public final List items;

    public VerificationConsumer(List list, int i) {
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
                this.items.add((String) obj);
                return;
            default:
                VerificationParser.g(this.items, (Exception) obj);
                return;
        }
    }
}
