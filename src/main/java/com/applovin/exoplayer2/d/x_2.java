/*
 * Bundles several unrelated callbacks into one class whose shared constant instances differ only
 * by the integer kind c. An enable callback starts ANR monitoring once per process, sending
 * pending reports and scheduling a repeating detection task, with failures routed to CrashGuard.
 * The Consumer path uses c to pick its action, while the Bundle, string-parsing and
 * extractor-factory methods ignore it and delegate to static helpers.
 */
package com.applovin.exoplayer2.d;

import android.os.Bundle;

import anr.AnrDetector;
import anr.AnrReporter;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.util.Consumer;
import com.smaato.sdk.video.fi.CheckedFunction;
import app.crash.CrashGuard;
import sdk.ApiHosts;

import java.util.concurrent.TimeUnit;

public final class x_2 implements com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g_2.a_2, com.facebook.internal.t_2.a_2, Consumer, ExtractorsFactory, CheckedFunction {

    /**
     * Kinds 0 to 6 are fixed here; only accept reads c, so d (kind 0) calls b() and every other
     * instance, for example e (kind 1), calls drmKeysLoaded().
     */
    public static final x_2 d = new x_2(0);
    public static final x_2 e = new x_2(1);
    public static final x_2 f = new x_2(2);
    public static final x_2 g = new x_2(3);
    public static final x_2 h = new x_2(4);
    public static final x_2 i = new x_2(5);
    public static final x_2 j = new x_2(6);
    public final int c;

    public x_2(int kind) {
        this.c = kind;
    }

    @Override // com.facebook.internal.t_2.a_2
    public final void d(boolean enabled) {
        if (enabled) {
            // The whole start-up runs under the AnrReporter class lock, and any throwable raised
            // inside the try is handed to CrashGuard instead of reaching the caller.
            synchronized (AnrReporter.class) {
                if (!CrashGuard.isObjectCrashing(AnrReporter.class)) {
                    try {
                        // Monitoring is only started on the first call.
                        if (AnrReporter.started.getAndSet(true)) {
                            return;
                        }
                        // Stored reports go out before detection begins, and only when ApiHosts
                        // allows reporting.
                        if (ApiHosts.isReportingEnabled()) {
                            AnrReporter.sendReports();
                        }
                        if (!CrashGuard.isObjectCrashing(AnrDetector.class)) {
                            try {
                                // Detection runs at once and then every 500 ms; a scheduling
                                // failure is charged to AnrDetector alone and leaves the started
                                // flag set, so later calls do not retry it.
                                AnrDetector.executor.scheduleAtFixedRate(AnrDetector.detectTask, 0L, 500, TimeUnit.MILLISECONDS);
                            } catch (Throwable detectorError) {
                                CrashGuard.handleThrowable(detectorError, AnrDetector.class);
                            }
                        }
                    } catch (Throwable error) {
                        CrashGuard.handleThrowable(error, AnrReporter.class);
                    }
                }
            }
        }
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return com.applovin.exoplayer2.x_2.c(bundle);
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
        // A mismatched argument type makes the cast throw ClassCastException.
        switch (this.c) {
            case 0:
                ((g_2.a_2) obj).b();
                break;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                break;
        }
    }

    @Override // com.smaato.sdk.video.fi.CheckedFunction
    public final Object apply_2(Object obj) {
        // Non-numeric text throws NumberFormatException and null throws NullPointerException; the
        // parsed float is boxed to Float.
        return Float.parseFloat((String) obj);
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return PsExtractor.a();
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] createExtractors_2() {
        return com.applovin.exoplayer2.e.l_2.e();
    }
}
