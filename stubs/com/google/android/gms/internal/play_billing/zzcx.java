package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's internal message builder (Play Billing is not served): d is the
 * message being built, e() readies it for a change, c() returns it.
 */
public class zzcx<M> {
    public M d;

    public zzcx(M message) {
        this.d = message;
    }

    public void e() {
    }

    public M c() {
        return d;
    }
}
