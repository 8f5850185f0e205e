package app.share;

/**
 * The hashtag a shared post carries (Facebook's ShareHashtag under the app's name): its text,
 * such as "#LocalNews".
 */
public final class HashtagInfo {
    public final String value;

    public HashtagInfo(String value) {
        this.value = value;
    }
}
