// Stand-in for com.google.firebase.installations.FirebaseInstallations (firebase-installations),
// which no registry serves here. There is no Firebase backend: getToken fails.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseInstallations implements FirebaseInstallationsApi {
    @Override
    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Tasks.forException(new IOException("Firebase Installations is not available"));
    }
}
