/*
 * Checked exception that carries only a message, which may be null and is passed unchanged to
 * Exception.
 */
package app.vast.consumer;

import androidx.annotation.Nullable;

public final class ParserException extends Exception {
    public ParserException(@Nullable String str) {
        super(str);
    }
}
