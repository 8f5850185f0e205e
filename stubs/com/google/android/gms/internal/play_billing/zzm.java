package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's internal precondition helper (Play Billing is not served): c is checkNotNull. */
public final class zzm {
    public static Object c(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
