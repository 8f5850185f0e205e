/*
 * Runs one of three fixed static calls chosen by the type tag c, casting the target d and the
 * argument e to that call's types. Type 0 is posted by n_2.a_2.a(counters) and ends in the
 * dispatcher's private d. Type 1 goes to AudioRendererEventListener.EventDispatcher.j, and every
 * other value takes the default branch.
 */
package com.applovin.exoplayer2.m;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.ServerSideInsertedAdsMediaSource;

public final class q_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public q_2(Object target, Object arg, int type) {
        this.c = type;
        this.d = target;
        this.e = arg;
    }

    @Override
    public void run() {
        switch (this.c) {
            case 0:
                n_2.a_2.e((n_2.a_2) this.d, (com.applovin.exoplayer2.c.e_2) this.e);
                break;
            case 1:
                AudioRendererEventListener.EventDispatcher.j((AudioRendererEventListener.EventDispatcher) this.d,
                        (DecoderCounters) this.e);
                break;
            default:
                ServerSideInsertedAdsMediaSource.a((ServerSideInsertedAdsMediaSource) this.d, (AdPlaybackState) this.e);
                break;
        }
    }
}
