/*
 * Narrows the generic encoder to values written into a ValueEncoderContext.
 */
package encoders;

public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {}
