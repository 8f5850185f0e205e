// Stand-in for com.smaato.sdk.core.util.fi.Predicate of the Smaato SDK (not served): a test on one
// value.
package com.smaato.sdk.core.util.fi;

public interface Predicate<T> {
    boolean test(T t);
}
