/*
 * Stand-in for com.facebook.share.model.SharePhoto of the Facebook SDK (not served by any
 * registry): one image, given by its uri, built through its Builder.
 */
package com.facebook.share.model;

import android.net.Uri;

public final class SharePhoto {

    private final Uri imageUrl;

    private SharePhoto(Builder builder) {
        this.imageUrl = builder.imageUrl;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }

    public static final class Builder {
        private Uri imageUrl;

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
