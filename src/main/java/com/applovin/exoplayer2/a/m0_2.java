/*
 * Holds three captured values and serves four callback interfaces, each reading c, d and e as
 * different types. onValue resolves a product from a manager and hands it on. accept forwards to
 * VastTreeBuilder.b, and invoke forwards to a_2.r. onActivityCreated forwards to a debugger UI
 * helper together with the created activity. Only the method matching the constructor arguments
 * may be called: every other method would fail its casts.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity;
import com.google.android.exoplayer2.source.k_2;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.parser.ParseResult;

import callback.StringCallback;

import googlepay.GooglePayManager;

/**
 * Consolidated lambda/callback implementations.
 */
public final class m0_2 implements p_2.a_2, StringCallback, com.applovin.impl.sdk.utils.b_2.a_2, NonNullConsumer {
    public final Object c;
    public final Object d;
    public final Object e;

    public m0_2(Object first, Object second, Object third) {
        c = first;
        d = second;
        e = third;
    }

    @Override
    public void onValue(String value) {
        // c is the manager doing the lookup. The captured string e is the first argument to
        // findProductDetails and the delivered value the second; the result goes to k_2.a
        // unchanged, including whatever findProductDetails returns when nothing matches.
        GooglePayManager manager = (GooglePayManager) this.c;
        ((k_2) d).a(manager.findProductDetails((String) e, value));
    }

    @Override
    public void accept(Object result) {
        // Here c, d and e are the builder, the downstream consumer and the logger, in the order
        // VastTreeBuilder.b takes them, with the parse result appended last.
        VastTreeBuilder.b((VastTreeBuilder) c, (NonNullConsumer) d, (Logger) e, (ParseResult) result);
    }

    @Override
    public void invoke(Object listener) {
        a_2.r((b_2.a_2) c, (j_2) d, (m_2) e, (b_2) listener);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // The activity is cast to the waterfall keywords debugger screen, so this callback must
        // only be registered for that activity type.
        com.applovin.impl.mediation.debugger.ui.a.c_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) c,
                (com.applovin.impl.mediation.debugger.ui.d.a_2) d, (o_2) e,
                (MaxDebuggerWaterfallKeywordsActivity) activity);
    }
}
