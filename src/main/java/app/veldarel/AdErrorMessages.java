/*
 * Holds a static list of lowercase ad-load error phrases, filled once when the class initializes.
 * It includes network and SSL exception class names, no-fill, reload-frequency, cache and media
 * download failures.
 */
package app.veldarel;

import java.util.ArrayList;

public final class AdErrorMessages {

    /**
     * Every entry is lowercase, so a case-sensitive match only succeeds against lowercased text.
     * The list is public and mutable, so any change made elsewhere is seen by every reader.
     */
    public static final ArrayList MessageList;

    static {
        new ArrayList<>();
        MessageList = new ArrayList<>();

        // Entries keep insertion order, starting from this one.
        MessageList.add("no fill");
        MessageList.add("java.net.sockettimeoutexception");
        MessageList.add("attempt to get length of null array");
        MessageList.add("response is null");
        MessageList.add("network error");
        MessageList.add("no network connection");
        MessageList.add("java.net.connectexception");
        MessageList.add("java.net.socketexception");
        MessageList.add("java.net.unknownhostexception");
        MessageList.add("javax.net.ssl.sslexception");
        MessageList.add("javax.net.ssl.sslhandshakeexception");
        MessageList.add("javax.net.ssl.sslprotocolexception");
        MessageList.add("this bid has already been used");
        MessageList.add("ad was re-loaded too frequently");
        MessageList.add("unknown error");
        MessageList.add("cache error");
        MessageList.add("failed to download a media");

    }

}
