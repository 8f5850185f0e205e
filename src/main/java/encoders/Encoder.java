package encoders;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * The contract for encoding a value into an encoder context.
 */
public interface Encoder<TValue, TContext> {
    /**
     * Implementations write value into ctx; any I/O failure surfaces as IOException.
     */
    void encode(@NonNull TValue value, @NonNull TContext ctx) throws IOException;
}
