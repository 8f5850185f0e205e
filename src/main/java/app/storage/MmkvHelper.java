/*
 * Small static helpers: a lazily created shared MMKV instance with a string read through it, a hex
 * digit parser with a lowercase digit table, and a Bundle builder for a share hashtag. The class
 * also serves as a LogListener whose methods only null-check their arguments.
 */
package app.storage;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.facebook.internal.q0_2;
import com.tencent.mmkv.MMKV;

import java.util.logging.Level;

import app.logging.LogListener;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;

public final class MmkvHelper implements LogListener {
    public static volatile MMKV mmkv;
    public static volatile boolean ready;
    /**
     * Lowercase hex characters indexed by their value; for example, index 10 holds 'a'.
     */
    public static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static final Bundle buildHashtagBundle(ShareContent shareContent) {
        Bundle bundle = new Bundle();
        ShareHashtag hashtag = shareContent.getShareHashtag();
        // A share without a hashtag passes null as the value for the "hashtag" key.
        q0_2.N(bundle, "hashtag", hashtag == null ? null : hashtag.getHashtag());
        return bundle;
    }

    /**
     * Creates the instance once with double-checked locking on the volatile field, so concurrent
     * first calls share one MMKV object.
     */
    public static MMKV getMmkv() {
        if (mmkv == null) {
            synchronized (MmkvHelper.class) {
                if (mmkv == null) {
                    mmkv = MMKV.v();
                }
            }
        }
        return mmkv;
    }

    public static final int hexDigitValue(char ch) {
        // ':' follows '9' and 'g' follows 'f', so each upper bound is exclusive. For example, 'B'
        // gives 1 + 10 = 11, while 'g' or a space throws IllegalArgumentException.
        if ('0' <= ch && ch < ':') {
            return ch - '0';
        }
        if ('a' <= ch && ch < 'g') {
            return ch - 'a' + 10;
        }
        if ('A' <= ch && ch < 'G') {
            return ch - 'A' + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + ch);
    }

    public static String decodeString(String str) {
        // Reads through the shared instance, creating it on first use.
        return getMmkv().k(str);
    }

    @Override
    public void log(String str) {
        Level level = Level.WARNING;
        // Only the Kotlin null checks run here, so a null message throws NullPointerException.
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(str, "msg");
    }

    @Override
    public void log(String str, Throwable throwable) {
        Level level = Level.WARNING;
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(str, "msg");
    }
}
