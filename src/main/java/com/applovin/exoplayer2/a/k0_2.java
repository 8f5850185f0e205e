/*
 * Holds two captured values and replays them as a callback. accept passes them with the delivered
 * parse result to LinearParser.f, and invoke passes them with the delivered listener to a_2.V. The
 * casts in each method decide which pairing a given instance is valid for: the wrong kind of
 * captured value raises ClassCastException only when the method runs.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

/**
 * Consolidated lambda/callback implementations.
 */
public final class k0_2 implements p_2.a_2, NonNullConsumer {
    /**
     * Typed as Object so one class can serve two unrelated callback interfaces; each method casts
     * it to the type it needs.
     */
    public final Object c;
    public final Object d;

    public k0_2(Object first, Object second) {
        c = first;
        d = second;
    }

    @Override
    public final void accept(Object result) {
        LinearParser.f((Linear.Builder) c, (List) d, (ParseResult) result);
    }

    @Override
    public final void invoke(Object listener) {
        a_2.V((b_2.a_2) c, (ac_2) d, (b_2) listener);
    }
}
