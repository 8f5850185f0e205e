package app.prompt;

/**
 * Something shown that can be called off; ClickHandler cancels the listen-news prompt through it.
 */
public interface Cancellable {
    void cancel();
}
