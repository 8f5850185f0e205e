/*
 * Forwards one captured event time and one argument to one of two a_2 helpers, chosen by the type
 * code passed at construction.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.l.p_2;

/**
 * Consolidated lambda/callback implementations.
 */
public final class n_2 implements p_2.a_2 {
    // selects which call invoke() forwards to
    public final int c;
    public final b_2.a_2 d;
    public final Object e;

    public n_2(b_2.a_2 eventTime, Object argument, int type) {
        c = type;
        d = eventTime;
        e = argument;
    }

    @Override
    public final void invoke(Object listener) {
        // Type 0 treats e as an Exception for a_2.o. Any other value treats it as an an_2.a_2 for
        // a_2.u, so e must match the code it was created with.
        switch (c) {
            case 0:
                a_2.o(d, (Exception) e, (b_2) listener);
                break;
            default:
                a_2.u(d, (an_2.a_2) e, (b_2) listener);
        }
    }
}
