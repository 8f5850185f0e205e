/*
 * Wraps a LocaleListImpl and hands equality, hashing and string form to it. The nested Api24Impl
 * offers static LocaleList factories that need API 24 or higher.
 */
package app.bundle;

import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.Locale;

public final class LocaleListCompat {
    public LocaleListImpl impl;

    static {
        // Builds an empty LocaleList once, when the class is first loaded; the result is not kept.
        Api24Impl.of();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Equal only when the other object is also a LocaleListCompat and both impls are equal; a
        // null impl on this side throws NullPointerException.
        return (obj instanceof LocaleListCompat) && this.impl.equals(((LocaleListCompat) obj).impl);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override // java.lang.Object
    @NonNull
    public final String toString() {
        return this.impl.toString();
    }

    @RequiresApi(24)
    public static final class Api24Impl {
        public static LocaleList of(Locale... localeArr) {
            return new LocaleList(localeArr);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }
}
