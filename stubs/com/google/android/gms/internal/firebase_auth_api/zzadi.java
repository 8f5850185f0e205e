package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stands in for Firebase Auth's internal type zzadi (not served by a registry). The tree's classes
 * only name it as a supertype or a parameter type; no member of it is called.
 */
public interface zzadi {
}
