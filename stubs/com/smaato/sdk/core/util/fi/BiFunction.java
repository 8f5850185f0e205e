// Stand-in for com.smaato.sdk.core.util.fi.BiFunction of the Smaato SDK (not served): a function
// of two values.
package com.smaato.sdk.core.util.fi;

public interface BiFunction<T, U, R> {
    R apply(T t, U u);
}
