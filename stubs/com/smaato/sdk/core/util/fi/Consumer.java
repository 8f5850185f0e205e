// Stand-in for com.smaato.sdk.core.util.fi.Consumer, the Smaato SDK's one-argument callback (the SDK
// is not served).
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T t);
}
