package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.Parcel;

/**
 * Stands in for Play services ads' internal parcel helper zzatl (not served by a registry). Only
 * b, called after a reply has been read, is used.
 */
public final class zzatl {
    /**
     * Fails when the reply parcel still holds unread data.
     */
    public static void b(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
