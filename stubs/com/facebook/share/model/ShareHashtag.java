/*
 * Stand-in for com.facebook.share.model.ShareHashtag of the Facebook SDK (not served by any
 * registry): the hashtag text, built through its Builder.
 */
package com.facebook.share.model;

public final class ShareHashtag {
    private final String hashtag;

    private ShareHashtag(Builder builder) {
        this.hashtag = builder.hashtag;
    }

    public String getHashtag() {
        return hashtag;
    }

    public static final class Builder {
        private String hashtag;

        public Builder setHashtag(String hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public ShareHashtag build() {
            return new ShareHashtag(this);
        }
    }
}
