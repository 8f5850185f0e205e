/*
 * Runs one of eight deferred jobs chosen by the type tag c, with d as target and e as argument.
 * The jobs relay a size to an n_2 dispatcher, complete request and batch callbacks, send a tree
 * unless its hash is unchanged, run a download-helper step, run a task with error reporting,
 * complete a TaskCompletionSource, set up an event queue, or prepare a rewarded ad. Each case
 * casts d and e to its own types, so a wrongly tagged instance fails with ClassCastException.
 */
package com.applovin.exoplayer2.m;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.util.Pair;

import kotlin.jvm.internal.Intrinsics;
import com.facebook.internal.q0_2;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiInterstitial;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import appinfo.AppInfo;
import ad.bid.BidResult;
import app.crash.CrashGuard;
import analytics.events.EventLogger;
import analytics.events.EventQueue;
import analytics.events.NetworkChangeListener;
import executor.TaskRunner;
import graph.ApiHosts;
import graph.NewsViewModel;
import graph.Request;
import graph.RequestBatch;
import graph.Session;
import indexing.TreeIndexer;
import ads.inmobi.RewardedAdapter;
import ads.inmobi.RewardedEventListenerSecond;
import replies.LoadRepliesCoroutine;
import app.events.EventReporter;

public final class s_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public s_2(Object target, Object arg, int type) {
        this.c = type;
        this.d = target;
        this.e = arg;
    }

    @Override
    public void run() {
        switch (this.c) {
            case 0:
                // Type 0 is what n_2.a_2.a(size) posts; the static h runs the dispatcher's private
                // b.
                n_2.a_2.h((n_2.a_2) this.d, (o_2) this.e);
                break;
            case 1:
                ArrayList callbacks = (ArrayList) this.d;
                RequestBatch batch = (RequestBatch) this.e;
                Intrinsics.checkNotNullParameter(callbacks, "$callbacks");
                Intrinsics.checkNotNullParameter(batch, "$requests");
                // Each pair's callback receives the pair's second value, and every per-request
                // callback completes before any batch-level callback is told that the batch
                // finished.
                Iterator it = callbacks.iterator();
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    Request.Callback callback = (Request.Callback) pair.first;
                    Object obj = pair.second;
                    // A null second value throws here, so that callback, the later ones and all
                    // batch callbacks never run.
                    Intrinsics.checkNotNullExpressionValue(obj, "pair.second");
                    callback.onCompleted((NewsViewModel) obj);
                }
                Iterator it2 = ((ArrayList) batch.callbacks).iterator();
                while (it2.hasNext()) {
                    ((RequestBatch.Callback) it2.next()).onBatchCompleted(batch);
                }
                break;
            case 2:
                String tree = (String) this.d;
                TreeIndexer indexer = (TreeIndexer) this.e;
                TreeIndexer.Companion companion = TreeIndexer.Companion;

                // The job is skipped outright when the guard flags the class, and any throw inside
                // goes to the guard.
                if (!CrashGuard.isObjectCrashing(TreeIndexer.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(tree, "$tree");

                        Intrinsics.checkNotNullParameter(indexer, "this$0");

                        String hash = q0_2.x("MD5", tree);
                        Session session = Session.Companion.getCurrent();
                        // Sending is skipped only when a non-null hash equals the indexer's
                        // lastHash; a null hash always sends, and the hash travels with the
                        // request.
                        if (hash != null) {
                            if (Intrinsics.areEqual(hash, indexer.lastHash)) {
                                break;
                            }
                        }

                        TreeIndexer.Companion factory = TreeIndexer.Companion;
                        ApiHosts apiHosts = ApiHosts.INSTANCE;
                        indexer.send(factory.buildRequest(tree, session, ApiHosts.getHost()), hash);
                        break;
                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(th, TreeIndexer.class);
                    }
                }
                break;
            case 3:
                DownloadHelper.f((DownloadHelper) this.d, (DownloadHelper.Callback) this.e);
                break;
            case 4:
                Runnable runnable = (Runnable) this.d;
                TaskRunner.ErrorHandler errorHandler = (TaskRunner.ErrorHandler) this.e;
                // Only Exception is caught and handed to the error handler, which must be a
                // TaskRunner.DefaultErrorHandler for the cast to succeed; an Error still
                // propagates.
                try {
                    runnable.run();
                } catch (Exception exception) {
                    ((TaskRunner.DefaultErrorHandler) errorHandler).onError(exception);
                }
                break;
            case 5:
                LoadRepliesCoroutine loadRepliesCoroutine = (LoadRepliesCoroutine) this.d;
                TaskCompletionSource<Object> taskCompletionSource = (TaskCompletionSource) this.e;
                loadRepliesCoroutine.getClass();
                try {
                    // The task completes either with load()'s result or with the exception it
                    // threw, never both.
                    taskCompletionSource.setResult(loadRepliesCoroutine.load());
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
                break;
            case 6:
                EventReporter eventReporter = (EventReporter) this.d;
                Context context = (Context) this.e;
                EventQueue eventQueue = eventReporter.cache;
                // The logger and the network listener are created only when absent, so running
                // this job again keeps the existing ones, while the version and the database
                // refill are redone on every run.
                if (eventQueue.logger == null) {
                    eventQueue.logger = new EventLogger(context);
                }
                eventQueue.version = AppInfo.getVersion(context);
                eventQueue.refillFromDatabase();
                // Registration failures are ignored so that the report below still runs; a null
                // connectivity manager just leaves the listener unset.
                try {
                    if (eventQueue.networkListener == null) {
                        NetworkRequest networkRequest = new NetworkRequest.Builder().build();
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                        if (connectivityManager != null) {
                            NetworkChangeListener networkChangeListener = new NetworkChangeListener(context);
                            eventQueue.networkListener = networkChangeListener;
                            connectivityManager.registerNetworkCallback(networkRequest, networkChangeListener);
                        }
                    }
                } catch (Throwable ignored) {
                }
                eventReporter.report2(context, -10);
                break;
            default:
                RewardedAdapter rewardedAdapter = (RewardedAdapter) this.d;
                BidResult bidResult = (BidResult) this.e;
                Objects.requireNonNull(rewardedAdapter);
                rewardedAdapter.interstitial = (InMobiInterstitial) bidResult.getBidAd();
                // The listener is stored and attached before the preload starts, so it is already
                // in place for events raised by the load.
                RewardedEventListenerSecond rewardedEventListenerSecond = new RewardedEventListenerSecond(rewardedAdapter);
                rewardedAdapter.listener4 = rewardedEventListenerSecond;
                rewardedAdapter.interstitial.setListener(rewardedEventListenerSecond);
                rewardedAdapter.interstitial.getPreloadManager().load();
                break;
        }
    }
}
