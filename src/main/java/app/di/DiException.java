/*
 * Unchecked exception for dependency-injection failures, with an optional cause.
 */
package app.di;

public final class DiException extends RuntimeException {
    public DiException(String str) {
        super(str);
    }

    public DiException(String str, Exception exc) {
        super(str, exc);
    }
}
