/*
 * Carries a target, a name and two long values to one of two static calls picked by the type tag
 * c. Type 0, posted by n_2.a_2.a(String, long, long), reaches the dispatcher's private b; any
 * other value goes to AudioRendererEventListener.EventDispatcher.f.
 */
package com.applovin.exoplayer2.m;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class u_2 implements Runnable {
    public final int c;
    public final Object g;
    public final String d;
    public final long e;
    public final long f;

    public u_2(Object target, String name, long timestampMs, long durationMs, int type) {
        this.c = type;
        this.g = target;
        this.d = name;
        this.e = timestampMs;
        this.f = durationMs;
    }

    @Override
    public void run() {
        switch (this.c) {
            case 0:
                n_2.a_2.b((n_2.a_2) this.g, this.d, this.e, this.f);
                break;
            default:
                AudioRendererEventListener.EventDispatcher.f((AudioRendererEventListener.EventDispatcher) this.g, this.d, this.e, this.f);
                break;
        }
    }
}
