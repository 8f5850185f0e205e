package callback;

/**
 * Single-method callback that delivers one string (null when there is none).
 */
public interface StringCallback {
    void onValue(String value);
}
