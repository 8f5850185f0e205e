/*
 * Pairs a numeric error code with its message in a mutable value.
 */
package app.data.ad;

public final class ErrorInfo {
    public int code;
    public String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
