/*
 * Hands exceptions, together with a shared list, to Creative, InLine, Verification or Wrapper
 * parser helpers, with the helper picked by kind. Kind 0 uses CreativeParser.a, kind 2
 * InLineParser.k, kind 3 VerificationParser.b, and every other kind WrapperParser.g. Kind 1
 * instead expects a ready ParseError and appends it directly, and what the helpers record is up to
 * them.
 */
package app.vast.consumer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class ParserExceptionCollector implements Consumer {
    public final int kind;
    public final List items;

    public ParserExceptionCollector(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CreativeParser.a(this.items, (Exception) obj);
                return;
            case 1:
                this.items.add((ParseError) obj);
                return;
            case 2:
                InLineParser.k(this.items, (Exception) obj);
                return;
            case 3:
                VerificationParser.b(this.items, (Exception) obj);
                return;
            default:
                WrapperParser.g(this.items, (Exception) obj);
                return;
        }
    }
}
