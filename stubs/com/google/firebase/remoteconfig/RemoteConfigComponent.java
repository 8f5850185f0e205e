// Stand-in for com.google.firebase.remoteconfig.RemoteConfigComponent (firebase-config), which no
// registry serves here. Only getDefault, which the app calls.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
    private final FirebaseRemoteConfig defaultConfig = new FirebaseRemoteConfig();

    public FirebaseRemoteConfig getDefault() {
        return defaultConfig;
    }
}
