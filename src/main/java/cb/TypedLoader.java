/*
 * Self-typed interface: resolve takes a class plus a c_2 for it and returns the implementing type,
 * so calls can be chained.
 */
package cb;

import androidx.annotation.NonNull;

import encoders.c_2;

public interface TypedLoader<T extends TypedLoader<T>> {
    @NonNull
    <U> T resolve(@NonNull Class<U> cls,
            @NonNull c_2<? super U> encoder);
}
