/*
 * Forwards a parse result to a parser helper together with a builder and an error list captured at
 * construction. Kind 0 treats the builder as a Creative.Builder and calls CreativeParser.e. Any
 * other kind treats it as a Verification.Builder and calls VerificationParser.f, so the builder's
 * type must match the kind or the cast in accept throws.
 */
package app.vast.consumer;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

public final class CreativeBuilderConsumer implements NonNullConsumer {
    public final int kind;
    public final Object builder;
    public final List items;

    public CreativeBuilderConsumer(Object obj, List list, int i) {
        this.kind = i;
        this.builder = obj;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CreativeParser.e((Creative.Builder) this.builder, this.items, (ParseResult) obj);
                return;
            default:
                VerificationParser.f((Verification.Builder) this.builder, this.items, (ParseResult) obj);
                return;
        }
    }
}
