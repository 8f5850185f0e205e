/*
 * Callback with separate no-argument hooks for a failed and a successful payment result.
 */
package app.pay2;

public interface PayResultCallback {
    void onFailure();

    void onSuccess();
}
