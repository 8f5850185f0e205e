/*
 * Runs one of two static calls chosen by the type tag c, passing the target f, the argument d and
 * the time e. Type 0 comes from n_2.a_2.a(Object), which reads the time before posting; other
 * values go to VideoRendererEventListener.EventDispatcher.e.
 */
package com.applovin.exoplayer2.m;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class t_2 implements Runnable {
    public final int c;
    public final Object f;
    public final Object d;
    public final long e;

    public t_2(Object target, Object arg, long timestamp, int type) {
        this.c = type;
        this.f = target;
        this.d = arg;
        this.e = timestamp;
    }

    @Override
    public void run() {
        switch (this.c) {
            case 0:
                n_2.a_2.j((n_2.a_2) this.f, this.d, this.e);
                break;
            default:
                VideoRendererEventListener.EventDispatcher.e((VideoRendererEventListener.EventDispatcher) this.f, this.d, this.e);
                break;
        }
    }
}
