/*
 * Passes a parse result, together with a stored target and error list, to the InLine, Verification
 * or Wrapper parser helpers. Kind 0 needs an InLine.Builder target and kind 1 a List target. Any
 * other kind needs a Wrapper.Builder, or the cast in accept throws ClassCastException.
 */
package app.vast.consumer;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class InLineWrapperConsumer implements NonNullConsumer {
    public final int kind;
    public final Object target;
    public final List items;

    public InLineWrapperConsumer(Object obj, List list, int i) {
        this.kind = i;
        this.target = obj;
        this.items = list;
    }

    /**
     * This constructor fixes kind 1, which casts the target to List for VerificationParser.a. The
     * first argument becomes items and the second the target, the reverse of the argument order in
     * the three-argument constructor.
     */
    public InLineWrapperConsumer(List list, List list2) {
        this.kind = 1;
        this.items = list;
        this.target = list2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                InLineParser.f((InLine.Builder) this.target, this.items, (ParseResult) obj);
                return;
            case 1:
                VerificationParser.a(this.items, (List) this.target, (ParseResult) obj);
                return;
            default:
                WrapperParser.i((Wrapper.Builder) this.target, this.items, (ParseResult) obj);
                return;
        }
    }
}
