/*
 * Holds four immutable values with field-by-field equality and a way to rebuild an instance from a
 * Bundle. The short constructor sets two ints, and the other int and the float default to 0 and
 * 1.0.
 */
package com.applovin.exoplayer2.m;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.m0_2;

public final class o_2 implements com.applovin.exoplayer2.g_2 {
    public static final o_2 a = new o_2(0, 0);
    public static final com.applovin.exoplayer2.g_2.a_2<o_2> f = m0_2.f;
    public final int b;
    public final int c;
    public final int d;
    public final float e;

    public o_2(int width, int height) {
        this(width, height, 0, 1.0f);
    }

    public o_2(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.b = width;
        this.c = height;
        this.d = unappliedRotationDegrees;
        this.e = pixelWidthHeightRatio;
    }

    private static o_2 a(Bundle bundle) {
        // Keys missing from the bundle fall back to the short constructor's defaults, so an empty
        // bundle yields 0, 0, 0 and 1.0f.
        return new o_2(bundle.getInt(a(0), 0), bundle.getInt(a(1), 0), bundle.getInt(a(2), 0), bundle.getFloat(a(3), 1.0f));
    }

    /**
     * Each key is the field index written in base 36; indices 0 to 3 give the one-character keys
     * "0" to "3".
     */
    private static String a(int i) {
        return Integer.toString(i, 36);
    }

    public static o_2 b(Bundle bundle) {
        return a(bundle);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof o_2)) {
            return false;
        }
        o_2 that = (o_2) other;
        return this.b == that.b && this.c == that.c && this.d == that.d && this.e == that.e;
    }

    @Override
    public int hashCode() {
        return ((((((217 + this.b) * 31) + this.c) * 31) + this.d) * 31) + Float.floatToRawIntBits(this.e);
    }
}
