// Stand-in for com.smaato.sdk.video.vast.buildlight.WrapperResolver of the Smaato SDK (not served).
// Ads never load here: b, the step that merges a resolved wrapper into the result, resolves nothing
// and hands the result it was given on to the consumer.
package com.smaato.sdk.video.vast.buildlight;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.ParseResult;
import java.util.Set;

public final class WrapperResolver {

    public static void b(Set set, VastResult.Builder builder, ParseResult parseResult, NonNullConsumer consumer, VastResult result) {
        consumer.accept(result);
    }
}
