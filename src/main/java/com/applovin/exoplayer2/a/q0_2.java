/*
 * Holds two captured values and a type code, and serves five callback roles. accept routes a parse
 * result to the ad, inline or linear parser by code. invoke routes a listener by code. execute
 * records storage hit counts on an uploader. a handles a purchase query result by tagging the
 * purchases and starting a second purchase query. accept and invoke interpret the code
 * differently.
 */
package com.applovin.exoplayer2.a;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.o_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.u_2;
import com.google.android.exoplayer2.util.ListenerSet;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import googlepay.GooglePayManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Consolidated lambda/callback implementations.
 */
public final class q0_2 implements p_2.a_2, m6.a_2.a_3, ListenerSet.Event, m_2, NonNullConsumer {
    // selects which call accept() and invoke() forward to
    public final int c;
    public final Object d;
    public final Object e;

    public q0_2(Object first, Object second, int type) {
        c = type;
        d = first;
        e = second;
    }

    @Override
    public final void accept(Object result) {
        // Code 4 means an ad builder and 5 an inline builder. Every other code means a linear
        // builder, so d must match the code.
        switch (c) {
            case 4:
                AdParser.d((Ad.Builder) d, (List) e, (ParseResult) result);
                break;
            case 5:
                InLineParser.i((InLine.Builder) d, (List) e, (ParseResult) result);
                break;
            default:
                LinearParser.b((Linear.Builder) d, (List) e, (ParseResult) result);
        }
    }

    @Override
    public final void invoke(Object listener) {
        // Only code 0 uses a_2.s with e as an e_2. Any other code treats e as an Exception.
        switch (c) {
            case 0:
                a_2.s((b_2.a_2) d, (e_2) e, (b_2) listener);
                break;
            default:
                AnalyticsCollector.d((AnalyticsListener.EventTime) d, (Exception) e, (AnalyticsListener) listener);
        }
    }

    @Override
    public final Object execute() {
        k6.n_2 uploader = (k6.n_2) this.d;
        Map<String, Integer> papiStorageHits = (Map<String, Integer>) this.e;
        Objects.requireNonNull(uploader);
        // Each entry's value is the count and its key the name, recorded with the INVALID_PAYLOD
        // reason. For example, {"x"=2} gives one call b(2, INVALID_PAYLOD, "x"). An empty map
        // records nothing.
        Iterator<Map.Entry<String, Integer>> it = papiStorageHits.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> next = it.next();
            uploader.i.b(next.getValue().intValue(), h6.c_2.a_2.INVALID_PAYLOD, next.getKey());
        }
        return null;
    }

    @Override
    public final void a(i_2 billingResult, List purchaseList) {
        GooglePayManager googlePayManager = (GooglePayManager) this.d;
        Map<String, String> skuTypeMap = (Map<String, String>) this.e;
        Objects.requireNonNull(googlePayManager);
        ArrayList<Purchase> arrayList = new ArrayList<>();
        // Response code 0 is the billing library's OK value. On any other code, or an empty list,
        // arrayList stays empty and the later query still runs.
        if (billingResult.a == 0 && !purchaseList.isEmpty()) {
            arrayList.addAll(purchaseList);
        }
        try {
            for (Purchase purchase : arrayList) {
                // The first product id of each purchase delivered here is mapped to "subs". Two
                // purchases with ids a and b therefore add a=subs and b=subs before the "inapp"
                // query below starts.
                skuTypeMap.put((String) purchase.e().get(0), "subs");
            }
            o_2.a_2 builder = o_2.a();
            builder.a = "inapp";
            o_2 params = builder.a();
            // The follow-up query's callback receives the same arrayList and skuTypeMap, so its
            // results can join those already collected. Any exception in tagging or querying is
            // printed and otherwise dropped.
            googlePayManager.billingClient.e(params, new u_2(googlePayManager, arrayList, skuTypeMap));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
