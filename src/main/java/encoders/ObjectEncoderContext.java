/*
 * Declares the calls an object encoder uses to add fields. Each call names its field with a
 * FieldDescriptor and returns a context, which allows chained calls, and only addObject accepts a
 * null value.
 */
package encoders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Interface for adding fields to an ObjectEncoderContext for encoding
 */
public interface ObjectEncoderContext {
  @NonNull
  ObjectEncoderContext addObject(@NonNull FieldDescriptor field, @Nullable Object value)
      throws IOException;

  @NonNull
  ObjectEncoderContext addBoolean(@NonNull FieldDescriptor field, boolean value)
      throws IOException;

  @NonNull
  ObjectEncoderContext addInt(@NonNull FieldDescriptor field, int value) throws IOException;

  @NonNull
  ObjectEncoderContext addLong(@NonNull FieldDescriptor field, long value) throws IOException;
}
