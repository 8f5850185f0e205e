/*
 * Wraps content committed from a soft keyboard (a content URI, its ClipDescription and an optional
 * link URI) behind one InputContentSource interface. The URI constructor picks a backend by SDK
 * level. On API 25 and up the values live in a platform InputContentInfo; below that they are held
 * in plain fields. Callers reach the data only through impl.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class InputContentCompat {
    /**
     * Chosen once in a constructor and never reassigned; ReceiveContentHandler reads everything
     * through it.
     */
    public final InputContentSource impl;

    public static final class LegacyInputContent implements InputContentSource {
        @NonNull
        public final Uri contentUri;
        @NonNull
        public final ClipDescription description;
        @Nullable
        public final Uri linkUri;

        public LegacyInputContent(@NonNull Uri uri, @NonNull ClipDescription clipDescription, @Nullable Uri uri2) {
            this.contentUri = uri;
            this.description = clipDescription;
            this.linkUri = uri2;
        }

        @Override
        @Nullable
        public final Object getInfo() {
            // No platform object exists on this path, so callers that cast the result get null
            // rather than an InputContentInfo.
            return null;
        }

        @Override
        @NonNull
        public final Uri getContentUri() {
            return this.contentUri;
        }

        /**
         * Does nothing, because without an InputContentInfo there is no platform permission call
         * to make.
         */
        @Override
        public final void requestPermission() {
        }

        @Override
        @Nullable
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        @NonNull
        public final ClipDescription getDescription() {
            return this.description;
        }
    }

    @RequiresApi(25)
    public static final class Api25InputContent implements InputContentSource {
        @NonNull
        public final InputContentInfo info;

        public Api25InputContent(@NonNull Uri uri, @NonNull ClipDescription clipDescription, @Nullable Uri uri2) {
            this.info = new InputContentInfo(uri, clipDescription, uri2);
        }

        /**
         * Rewraps an existing platform object; obj must be an InputContentInfo or the cast throws
         * ClassCastException.
         */
        public Api25InputContent(@NonNull Object obj) {
            this.info = (InputContentInfo) obj;
        }

        @Override
        @NonNull
        public final Object getInfo() {
            return this.info;
        }

        @Override
        @NonNull
        public final Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public final void requestPermission() {
            // Delegates to the platform call, which can throw; ReceiveContentHandler catches that
            // and reports the commit as not handled.
            this.info.requestPermission();
        }

        @Override
        @Nullable
        public final Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        @NonNull
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }
    }

    public static abstract interface InputContentSource {
        @NonNull
        ClipDescription getDescription();

        @NonNull
        Uri getContentUri();

        @Nullable
        Object getInfo();

        @Nullable
        Uri getLinkUri();

        void requestPermission();
    }

    public InputContentCompat(@NonNull Uri uri, @NonNull ClipDescription clipDescription, @Nullable Uri uri2) {
        // N_MR1 is API 25, the first level that has InputContentInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.impl = new Api25InputContent(uri, clipDescription, uri2);
        } else {
            this.impl = new LegacyInputContent(uri, clipDescription, uri2);
        }
    }

    /**
     * Uses the given source as is, skipping the SDK check, so the caller decides the backend.
     */
    public InputContentCompat(@NonNull InputContentSource inputContentSource) {
        this.impl = inputContentSource;
    }
}
