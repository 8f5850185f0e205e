// Stand-in for com.smaato.sdk.video.vast.buildlight.VastResult of the Smaato SDK (not served): the
// result of resolving a VAST document, and its builder. No VAST is ever loaded here.
package com.smaato.sdk.video.vast.buildlight;

public final class VastResult<T> {

    public static final class Builder<T> {
    }
}
