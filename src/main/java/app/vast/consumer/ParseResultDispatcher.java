/*
 * Carries two values fixed at construction and, for each accepted parse result, hands both with
 * the result to one of five parser helpers chosen by kind. Kinds 0 to 3 go to
 * CompanionAdsParser.b, CompanionParser.g, IconClicksParser.b and InLineParser.h, and any other
 * kind goes to VideoClicksParser.d. Every branch casts both stored values to List, so the
 * constructor arguments must be lists or accept throws ClassCastException.
 */
package app.vast.consumer;

import com.facebook.internal.l0_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.IconClicksParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import java.util.List;

public final class ParseResultDispatcher implements NonNullConsumer, l0_2.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ParseResultDispatcher(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CompanionAdsParser.b((List) this.first, (List) this.second, (ParseResult) obj);
                return;
            case 1:
                CompanionParser.g((List) this.first, (List) this.second, (ParseResult) obj);
                return;
            case 2:
                IconClicksParser.b((List) this.first, (List) this.second, (ParseResult) obj);
                return;
            case 3:
                InLineParser.h((List) this.first, (List) this.second, (ParseResult) obj);
                return;
            default:
                VideoClicksParser.d((List) this.first, (List) this.second, (ParseResult) obj);
                return;
        }
    }
}
