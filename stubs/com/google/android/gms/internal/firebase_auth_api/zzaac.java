// Stand-in for an internal record of Firebase Auth (com.google.firebase:firebase-auth), which no
// registry serves here: one enrolled second factor as the server returns it. Only the fields
// AuthUserMapper reads: c phone number, d uid, e display name, f enrollment time.
package com.google.android.gms.internal.firebase_auth_api;

public class zzaac {
    public String c;
    public String d;
    public String e;
    public long f;
}
