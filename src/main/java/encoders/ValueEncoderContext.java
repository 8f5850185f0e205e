/*
 * Receives a single value: addString accepts null, and each call returns a context for chaining.
 */
package encoders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ValueEncoderContext {
  @NonNull
  ValueEncoderContext addString(@Nullable String value) throws IOException;

  @NonNull
  ValueEncoderContext addBoolean(boolean value) throws IOException;
}
