/*
 * Holds two captured values and serves as a billing query callback, a parse result consumer and
 * two kinds of listener event. a merges queried product details into the manager's caches and then
 * notifies the caller's listener. accept and both invoke overloads forward the fields to the icon
 * parser and to analytics helpers.
 */
package com.applovin.exoplayer2.a;

import com.android.billingclient.api.i_2;
import com.android.billingclient.api.l_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import cache.AdStateCache;

import googlepay.GooglePayManager;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.pay2.QueryCall;
import app.pay2.QueryListener;

public final class s0_2 implements p_2.b_2, ListenerSet.Event, NonNullConsumer {
    public final Object c;
    public final Object d;

    public s0_2(Object first, Object second) {
        c = first;
        d = second;
    }

    public final void a(i_2 billingResult, List list) {
        GooglePayManager.QueryTask task = (GooglePayManager.QueryTask) this.c;
        QueryCall queryCall = (QueryCall) d;
        Objects.requireNonNull(task);
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        boolean gqResultOK = false;
        // Success needs response code 0 and a non-empty list. Code 0 with an empty list still
        // calls task.running(), then onError, and the listener gets false.
        if (responseCode == 0) {
            if (list.size() > 0) {
                gqResultOK = true;
            }
            for (l_2 details : (List<l_2>) list) {
                GooglePayManager googlePayManager = task.this$0;
                Objects.requireNonNull(googlePayManager);
                if (details != null) {
                    // Details are indexed by AdStateCache.keyOf over their type and id. The id is
                    // also added to the per-type set, which is created the first time that type
                    // appears, so repeated ids collapse in the set.
                    googlePayManager.productDetails.put(AdStateCache.keyOf(details.d, details.c), details);
                }
                Set set = (Set) task.this$0.productIdsByType.get(details.d);
                if (set == null) {
                    set = new HashSet<>();
                    task.this$0.productIdsByType.put(details.d, set);
                }
                set.add(details.c);
            }
            task.running();
        }
        if (!gqResultOK) {
            // Any nonzero response code or empty result reports -102 twice together with the
            // billing debug message.
            task.this$0.onError(null, -102, -102, debugMessage);
        }
        QueryListener listener = queryCall.listener;
        // The listener, when set, is told about both success and failure and receives the raw list
        // either way.
        if (listener != null) {
            listener.onResult(gqResultOK, list);
        }
        String queryId = queryCall.productQuery.id;
    }

    @Override
    public final void accept(Object result) {
        IconParser.g((Icon.Builder) c, (List) d, (ParseResult) result);
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsCollector.t((AnalyticsListener.EventTime) c, (List) d, (AnalyticsListener) listener);
    }

    @Override
    public final void invoke(Object listener, m_2 flags) {
        // The overload with flags forwards to a_2.M, casting c to a_2 and d to an_2.
        a_2.M((a_2) c, (an_2) d, (b_2) listener, flags);
    }
}
