/*
 * Holds three captured values and serves three callback roles. onResult takes a sorted ad instance
 * list and resets a BidAdManager cache from it, then reports and continues loading. apply_2
 * rebuilds persisted events from a cursor into a caller-supplied list. invoke forwards to a_2.J.
 * The fields mean different things in each role, so an instance must be built for the method that
 * will be called.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.database.Cursor;

import ads.bid2.BidAdManager;

import ads.bidding.InstanceSorter;

import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import e6.j_2;
import e6.o_2;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import l6.s_2;

import reporting.AdEventReporter;

/**
 * Consolidated lambda/callback implementations.
 */
public final class p0_2 implements p_2.a_2, s_2.a_2, InstanceSorter.ResultCallback {
    public final Object c;
    public final Object d;
    public final Object e;

    public p0_2(Object first, Object second, Object third) {
        c = first;
        d = second;
        e = third;
    }

    @Override
    public final void onResult(List list) {
        BidAdManager bidAdManager = (BidAdManager) this.c;
        Context context = (Context) this.d;
        ControllerData adType = (ControllerData) this.e;
        Objects.requireNonNull(bidAdManager);
        AdLog.i("algorithm", "分组模式返回：" + InstanceSorter.formatInstanceList(list));
        // Clearing pendingAds and replacing cachedAds happen under the cachedAds lock, so other
        // code locking it never sees a half-replaced cache.
        synchronized (bidAdManager.cachedAds) {
            bidAdManager.pendingAds.clear();
            bidAdManager.cachedAds.clear();
            bidAdManager.cachedAds.addAll(list);
            // An empty result ends the load with onLoadFinished(true, false) and returns early, so
            // no cache report is sent, lastLoadTime is not updated and loadNext is not called.
            if (bidAdManager.cachedAds.isEmpty()) {
                AdLog.d(bidAdManager.logTag, "BaseCachePoolManager WF缓存 没有可用的广告list : " + bidAdManager.placementId);
                bidAdManager.onLoadFinished(true, false);
                return;
            }
            int index = 0;
            // Indices follow the list's iteration order starting at 0: a 3-item list gets indices
            // 0, 1 and 2.
            Iterator it = bidAdManager.cachedAds.iterator();
            while (it.hasNext()) {
                int next = index + 1;
                ((OptAdInfoInner) it.next()).setIndex(index);
                index = next;
            }
            bidAdManager.loadAds();
        }
        // The report, the timestamp and loadNext run after the lock is released, and only when at
        // least one ad was cached.
        AdEventReporter.reportAdCache(bidAdManager.adPlatform, bidAdManager.groupId, bidAdManager.placementId,
                bidAdManager.adUnitId, adType.getAdType(), bidAdManager.requestId);
        bidAdManager.lastLoadTime = System.currentTimeMillis();
        bidAdManager.loadNext(context, adType);
    }

    @Override
    public final Object apply_2(Object input) {
        s_2 store = (s_2) this.c;
        List events = (List) this.d;
        e6.s_2 transportContext = (e6.s_2) this.e;
        Cursor cursor = (Cursor) input;
        b6.b_2 defaultEncoding = s_2.h;
        Objects.requireNonNull(store);
        // Columns read per row: 0 id, 1 a string, 2 and 3 longs, 4 an encoding name, 5 an inline
        // blob, 6 an optional int, 7 the inline flag.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            int inline = cursor.getInt(7) != 0 ? 1 : 0;
            o_2.a_2 builder = o_2.a();
            builder.f(cursor.getString(1));
            builder.e(cursor.getLong(2));
            builder.g(cursor.getLong(3));
            if (inline != 0) {
                String encoding;
                // A null encoding name falls back to the default s_2.h. When column 7 is nonzero
                // the payload bytes come straight from column 5.
                e6.n_2 payload = new e6.n_2((encoding = cursor.getString(4)) == null ? s_2.h : new b6.b_2(encoding),
                        cursor.getBlob(5));
                ((j_2.b_2) builder).c = payload;
            } else {
                String encoding;
                // Otherwise the bytes are loaded from event_payloads for this event id, ordered by
                // sequence_num, and s_2.u turns that cursor into one byte array through a0_2.e.
                e6.n_2 payload = new e6.n_2((encoding = cursor.getString(4)) == null ? s_2.h : new b6.b_2(encoding),
                        (byte[]) s_2.u(store.e()
                        .query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)},
                        null, null, "sequence_num"), com.applovin.exoplayer2.e.i.a0_2.e));
                ((j_2.b_2) builder).c = payload;
            }
            // Column 6 is copied only when not NULL, so an absent value leaves the builder's field
            // unset rather than 0.
            if (!cursor.isNull(6)) {
                Integer code = cursor.getInt(6);
                ((j_2.b_2) builder).b = code;
            }
            o_2 event = builder.c();
            // Each rebuilt event is appended with its row id and the captured transport context.
            // The method returns null because the caller reads the list it passed in.
            events.add(new l6.b_2(id, transportContext, event));
        }
        return null;
    }

    @Override
    public final void invoke(Object listener) {
        a_2.J((b_2.a_2) c, (com.applovin.exoplayer2.h.j_2) d, (m_2) e, (b_2) listener);
    }
}
