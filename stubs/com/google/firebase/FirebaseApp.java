// Stand-in for com.google.firebase.FirebaseApp (firebase-common), which no registry serves here.
// Only the members the app calls: initializeApp, getInstance and get for the two components it
// looks up (remote config, installations).
package com.google.firebase;

import android.content.Context;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final RemoteConfigComponent remoteConfigComponent = new RemoteConfigComponent();
    private final FirebaseInstallations installations = new FirebaseInstallations();

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> anInterface) {
        if (anInterface == RemoteConfigComponent.class) {
            return (T) remoteConfigComponent;
        }
        if (anInterface == FirebaseInstallationsApi.class || anInterface == FirebaseInstallations.class) {
            return (T) installations;
        }
        throw new IllegalArgumentException("No component for " + anInterface);
    }
}
