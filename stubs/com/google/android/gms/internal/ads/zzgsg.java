package com.google.android.gms.internal.ads;

/**
 * Stands in for Play services ads' internal interface zzgsg (not served by a registry). The tree's
 * classes only name it as a supertype; no member of it is called.
 */
public interface zzgsg {
}
