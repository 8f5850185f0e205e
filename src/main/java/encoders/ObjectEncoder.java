/*
 * Narrows the generic encoder to values written into an ObjectEncoderContext.
 */
package encoders;

public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {}
