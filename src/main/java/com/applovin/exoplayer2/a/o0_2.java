/*
 * Holds two captured values and a type code, and serves six callback interfaces. apply_2 checks
 * whether any stored event exists for a transport context. onSuccess starts a sign-in coroutine.
 * accept routes a parse result to one of four VAST parsers, and invoke routes a listener to one of
 * four analytics helpers. onActivityCreated opens a debugger screen. The type code selects the
 * target only in accept and invoke, and the same code maps to different targets in each, so an
 * instance is meaningful only for the call it was built for.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.extractor.sniff.j_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.impl.mediation.debugger.ui.a.d_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.tasks.OnSuccessListener;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

import l6.s_2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import util.SignInHelper;
import util.SignInResultJob;

/**
 * Consolidated lambda/callback implementations.
 */
public final class o0_2 implements p_2.a_2, s_2.a_2, ListenerSet.Event, OnSuccessListener,
        com.applovin.impl.sdk.utils.b_2.a_2, NonNullConsumer {
    // selects which call accept() and invoke() forward to
    public final int c;
    public final Object d;
    public final Object e;

    public o0_2(Object first, Object second, int type) {
        c = type;
        d = first;
        e = second;
    }

    @Override
    public Object apply_2(Object input) {
        s_2 store = (s_2) this.d;
        e6.s_2 transportContext = (e6.s_2) this.e;
        SQLiteDatabase database = (SQLiteDatabase) input;
        b6.b_2 defaultEncoding = s_2.h;
        // If store.f finds no row id for the context, the method answers FALSE without running the
        // events query.
        Long contextId = store.f(database, transportContext);
        // With an id, the query reads at most one row from events. s_2.u then turns that cursor
        // into the Boolean using j_2.e.
        return contextId == null ? Boolean.FALSE
                : (Boolean) s_2.u(store.e()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), j_2.e);
    }

    @Override
    public void onSuccess(Object value) {
        SignInHelper helper = (SignInHelper) this.d;
        fm.a_2 onLoginFail = (fm.a_2) this.e;
        BeginSignInResult result = (BeginSignInResult) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onLoginFail, "$onLoginFail");
        try {
            // The job is launched on the owner's lifecycle scope, so it is tied to that owner's
            // lifecycle. Only an ActivityNotFoundException thrown by this call reaches the handler
            // below, which reports failure through onLoginFail.c().
            BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(helper.owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignInResultJob(helper, result, null));
        } catch (ActivityNotFoundException ex) {
            ex.getLocalizedMessage();
            onLoginFail.c();
        }
    }

    @Override
    public void accept(Object result) {
        // Codes 1, 2 and 3 pick the array, extension and inline parsers. Any other code, including
        // 0, falls to the wrapper parser, so d must then be a Wrapper.Builder.
        switch (c) {
            case 1:
                ArrayXmlClassParser.a((List) d, (List) e, (ParseResult) result);
                break;
            case 2:
                ExtensionParser.c((Extension.Builder) d, (List) e, (ParseResult) result);
                break;
            case 3:
                InLineParser.e((InLine.Builder) d, (List) e, (ParseResult) result);
                break;
            default:
                WrapperParser.a((Wrapper.Builder) d, (List) e, (ParseResult) result);
        }
    }

    @Override
    public void invoke(Object listener) {
        // Codes 0 and 1 go to a_2 helpers and 3 goes to the decoder counters handler. Every other
        // code, including 2, goes to f0 with e cast to Exception.
        switch (c) {
            case 0:
                a_2.g0((b_2.a_2) d, (ak_2) e, (b_2) listener);
                break;
            case 1:
                a_2.v((b_2.a_2) d, (o_2) e, (b_2) listener);
                break;
            case 3:
                AnalyticsCollector.n((AnalyticsListener.EventTime) d, (DecoderCounters) e, (AnalyticsListener) listener);
                break;
            default:
                AnalyticsCollector.f0((AnalyticsListener.EventTime) d, (Exception) e, (AnalyticsListener) listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // The created activity is cast to the ad unit detail debugger screen, so this callback is
        // only valid when registered for that activity.
        d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) d, (com.applovin.impl.sdk.o_2) e,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }
}
