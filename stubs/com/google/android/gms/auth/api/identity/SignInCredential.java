// Stand-in for play-services-auth's SignInCredential (not served here); never produced.
package com.google.android.gms.auth.api.identity;

import android.net.Uri;

/**
 * Nothing here calls its private constructor; play-services-auth builds one for each successful
 * sign-in.
 */
public final class SignInCredential {
    private final String id;
    private final String displayName;
    private final Uri profilePictureUri;
    private final String googleIdToken;

    private SignInCredential(String id, String displayName, Uri profilePictureUri, String googleIdToken) {
        this.id = id;
        this.displayName = displayName;
        this.profilePictureUri = profilePictureUri;
        this.googleIdToken = googleIdToken;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getProfilePictureUri() {
        return profilePictureUri;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
