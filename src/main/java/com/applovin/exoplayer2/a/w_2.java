/*
 * Captures an event time and two values, and on invoke passes them with the delivered listener to
 * a_2.F, the casts taking effect only when invoke runs.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.v_2;

/**
 * Consolidated lambda/callback implementations.
 */
public final class w_2 implements p_2.a_2 {
    public final Object c;
    public final Object d;
    public final Object e;

    public w_2(Object first, Object second, Object third) {
        c = first;
        d = second;
        e = third;
    }

    @Override
    public final void invoke(Object listener) {
        a_2.F((b_2.a_2) c, (v_2) d, (h_2) e, (b_2) listener);
    }
}
