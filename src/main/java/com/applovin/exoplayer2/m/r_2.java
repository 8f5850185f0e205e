/*
 * Runs one of several deferred jobs chosen by the type tag c, with d as target and e as argument.
 * Type 1 queries purchases unless a crash guard flags the client class. Type 2 reports an audio
 * sink error. Type 3 passes on a scaled ad bid price and raises a stored level as the total read
 * back crosses thresholds from the cached ad config. Any other value takes the default branch.
 */
package com.applovin.exoplayer2.m;

import android.content.Context;

import androidx.lifecycle.p0_2;

import ad.request.OverlayEventHandler;
import ad.revenue.AdBid;
import ad.config.AdConfigManager;
import app.crash.CrashGuard;
import ads.lifecycle.AdProvider;
import ad.request.AdRequestParser;
import prefs.PrefsStore;
import purchases.PurchaseClient;
import app.ads.revenue.RevenueTracker;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.e0_2;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class r_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public r_2(Object target, Object arg, int type) {
        this.c = type;
        this.d = target;
        this.e = arg;
    }

    @Override
    public void run() {
        switch (this.c) {
            case 1:
                PurchaseClient client = (PurchaseClient) this.d;
                Runnable runnable = (Runnable) this.e;
                PurchaseClient.Companion companion = PurchaseClient.Companion;

                // When the guard flags the class the query is skipped; a throw inside the block
                // goes to the guard instead of propagating.
                if (!CrashGuard.isObjectCrashing(PurchaseClient.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(client, "this$0");

                        Intrinsics.checkNotNullParameter(runnable, "$queryPurchaseHistoryRunnable");

                        // The copy gives the query a snapshot that later changes to purchaseItems
                        // do not affect.
                        client.queryPurchases(new ArrayList(client.purchaseItems), runnable);
                        break;
                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(th, PurchaseClient.class);
                    }
                }
                break;
            case 2:
                ((AudioRendererEventListener.EventDispatcher) this.d).audioSinkError((Exception) this.e);
                break;
            case 3:
                Context context = (Context) this.d;
                AdBid adBid = (AdBid) this.e;
                try {
                    RevenueTracker.resetDailyRevenue(context);
                    adBid.getClass();
                    // Divides the price by 1000, keeping nine decimal places with half-up
                    // rounding, so a price of 1500 is passed as 1.500000000.
                    e0_2.a(context, new BigDecimal(adBid.price).divide(new BigDecimal(1000), 9, 4));
                    AdRequestParser config = AdConfigManager.getInstance().cachedConfig;
                    List<Double> list = config == null ? null : config.uarx;
                    // A missing config or an empty uarx list skips all level work and ends at the
                    // log call below.
                    if (list != null && !list.isEmpty()) {
                        if (OverlayEventHandler.getInstance().target != null) {
                            ((AdProvider) OverlayEventHandler.getInstance().target).show();
                        }
                        BigDecimal total = e0_2.e(context);
                        double totalValue = total.doubleValue();
                        StringBuilder sb = new StringBuilder();
                        sb.append("taiji 按天累计收益 TaiChiManager : User Ad Revenue : ");
                        sb.append(total);
                        AdLog.d(sb.toString());
                        int size = list.size();
                        // Level of the first threshold that the total reaches
                        int level = -1;
                        // With thresholds [5, 3, 1] and a total of 3.2, index 1 is the first one
                        // met, giving level 3 - 1 = 2. The level is -1 when no threshold is met,
                        // and otherwise between 1 and the list size.
                        for (int i = 0; i < size; i++) {
                            if (totalValue >= list.get(i)) {
                                level = size - i;
                                break;
                            }
                        }
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("taiji 当前收益等级: ");
                        sb2.append(level);
                        sb2.append("   服务器下发的uarx阀值:");
                        sb2.append(list);
                        AdLog.d(sb2.toString());

                        int lastLevel = 0;
                        // A level of -1 skips this block. Otherwise, when no value is stored, the
                        // earlier level counts as 0, so any reached threshold triggers at least
                        // one step.
                        if (level >= 0) {
                            Integer storedLevel = PrefsStore.getInteger(context, p0_2.b() + "_topx_level");
                            if (storedLevel != null) {
                                lastLevel = storedLevel.intValue();
                            }
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("taiji 最近的收益等级: ");
                            sb3.append(lastLevel);
                            AdLog.d(sb3.toString());
                            // An equal or lower level returns without taking any step or storing
                            // anything.
                            if (lastLevel >= level) {
                                return;
                            }
                            // The loop takes one step per level gained: going from stored level 1
                            // to level 3 it runs for 2 and 3, calling load() twice when a target
                            // exists.
                            for (int next = lastLevel + 1; next <= level; next++) {
                                StringBuilder sb4 = new StringBuilder();
                                sb4.append("taiji 单日累计收益达到阀值, 上报等级上升事件  level: ");
                                sb4.append(next);
                                AdLog.d(sb4.toString());
                                // A failed step is swallowed so that later steps and the level
                                // store still run.
                                try {
                                    if (OverlayEventHandler.getInstance().target != null) {
                                        ((AdProvider) OverlayEventHandler.getInstance().target).load();
                                    }
                                } catch (Throwable ignored) {
                                }
                            }
                            RevenueTracker.setTopxLevel(context, level);
                            return;
                        }
                        return;
                    }
                    AdLog.d("taiji  uarx未下发或下发分级不为5, uarx:");
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            default:
                VastBeaconTracker.a((VastBeaconTracker) this.d, (Set) this.e);
                break;
        }
    }
}
