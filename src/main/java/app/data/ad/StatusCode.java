/*
 * Two-valued outcome of an operation: success or failure.
 */
package app.data.ad;

public enum StatusCode {
    STATUS_SUCCESS,
    STATUS_FAILED;

    StatusCode() {
    }
}
