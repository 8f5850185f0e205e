package com.google.android.gms.ads.internal.util;

/**
 * Stands in for Play services ads' internal interface zzbj (not served by a registry). The tree's
 * classes only name it as a supertype; no member of it is called.
 */
public interface zzbj {
}
