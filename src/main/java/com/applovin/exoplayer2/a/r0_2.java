/*
 * Stateless forwarder implementing six unrelated factory and callback interfaces. Because it has
 * no fields, the six shared static instances behave identically, and each method is a fixed
 * forward or constructor call.
 */
package com.applovin.exoplayer2.a;

import android.os.Bundle;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.facebook.internal.t_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;

import y4.s_2;

public final class r0_2 implements p_2.b_2, g_2.a_2, t_2.a_2, Bundleable.Creator, ProgressiveMediaExtractor.Factory,
        CheckedFunction {
    public static final r0_2 c = new r0_2();
    public static final r0_2 d = new r0_2();
    public static final r0_2 e = new r0_2();
    public static final r0_2 f = new r0_2();
    public static final r0_2 g = new r0_2();
    public static final r0_2 h = new r0_2();

    @Override
    public final void d(boolean enabled) {
        // Work is scheduled only when enabled is true and q5.a_2.b does not return true for
        // z4.a_2.
        if (enabled) {
            z4.a_2 instance = z4.a_2.c;
            if (!q5.a_2.b(z4.a_2.class)) {
                try {
                    try {
                        s_2 sdk = s_2.a;
                        // a0_2.e is submitted to the executor from s_2.e(). An Exception here is
                        // swallowed. Any other Throwable reaches the outer catch and is passed to
                        // q5.a_2.a with the z4.a_2 class.
                        s_2.e().execute(com.applovin.impl.sdk.a0_2.e);
                    } catch (Exception unused) {
                        s_2 sdk = s_2.a;
                        s_2 sdkAgain = s_2.a;
                    }
                } catch (Throwable th) {
                    q5.a_2.a(th, z4.a_2.class);
                }
            }
        }
    }

    @Override
    public final Object apply_2(Object value) {
        // The incoming value must be a String; it is parsed by StaticResourceParser.a and the
        // result is returned as-is.
        return StaticResourceParser.a((String) value);
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor() {
        // Each call returns a new adapter, so extractors are never shared between callers.
        return new MediaParserExtractorAdapter();
    }

    @Override
    public final g_2 fromBundle_2(Bundle bundle) {
        return ab_2.e_2.b(bundle);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return MediaItem.a(bundle);
    }

    @Override
    public final void invoke(Object listener, m_2 flags) {
        a_2.i0((b_2) listener, flags);
    }
}
