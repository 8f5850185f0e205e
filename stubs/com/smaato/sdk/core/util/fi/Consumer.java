// Stand-in for com.smaato.sdk.core.util.fi.Consumer of the Smaato SDK (not served): a callback
// that takes one value.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T t);
}
