// Stand-in for com.smaato.sdk.video.fi.NonNullConsumer of the Smaato SDK (not served): a callback
// that takes one non-null value.
package com.smaato.sdk.video.fi;

public interface NonNullConsumer<T> {
    void accept(T t);
}
