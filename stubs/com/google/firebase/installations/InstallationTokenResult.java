// Stand-in for com.google.firebase.installations.InstallationTokenResult (firebase-installations),
// which no registry serves here. The app reads none of its members.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
}
