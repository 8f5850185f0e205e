package app.prompt;

/**
 * A prompt (the news detail's listen-news ad dialog) that its close button cancels.
 */
public interface CancellablePrompt extends Cancellable {
}
