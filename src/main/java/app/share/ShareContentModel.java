package app.share;

/**
 * Content to share (Facebook's ShareContent under the app's name): only its hashtag, which
 * MmkvHelper.buildHashtagBundle puts into the share bundle. A null hashtag means none.
 */
public final class ShareContentModel {
    public final HashtagInfo hashtag;

    public ShareContentModel(HashtagInfo hashtag) {
        this.hashtag = hashtag;
    }
}
