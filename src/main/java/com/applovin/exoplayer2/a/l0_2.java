/*
 * Holds two captured values for deferred use. accept passes both lists with a parse result to
 * VastTreeParser.b, and invoke passes them with a listener to a_2.j0. The casts, not the
 * constructor, enforce the types, so a mismatch surfaces only when the callback fires.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VastTreeParser;

import java.util.List;

public final class l0_2 implements p_2.a_2, NonNullConsumer {
    public final Object c;
    public final Object d;

    public l0_2(Object first, Object second) {
        c = first;
        d = second;
    }

    @Override
    public final void accept(Object result) {
        VastTreeParser.b((List) c, (List) d, (ParseResult) result);
    }

    @Override
    public final void invoke(Object listener) {
        a_2.j0((b_2.a_2) c, (e_2) d, (b_2) listener);
    }
}
