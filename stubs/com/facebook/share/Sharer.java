/*
 * Stand-in for com.facebook.share.Sharer of the Facebook SDK (not served by any registry): only the
 * result type the share callbacks receive.
 */
package com.facebook.share;

public interface Sharer {

    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
