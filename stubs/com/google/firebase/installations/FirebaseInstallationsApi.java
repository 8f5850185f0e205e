// Stand-in for com.google.firebase.installations.FirebaseInstallationsApi (firebase-installations),
// which no registry serves here. Only getToken, which the app calls.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstallationsApi {
    Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
