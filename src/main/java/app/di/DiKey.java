/*
 * Identifies a dependency by its class plus an optional name. equals and hashCode cover both, so a
 * DiKey can serve as a map key.
 */
package app.di;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.Appenders;

public final class DiKey {

    @Nullable
    public String name;

    @NonNull
    public Class clazz;

    public DiKey(@Nullable String str, @NonNull Class<?> cls) {
        this.name = str;
        this.clazz = cls;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DiKey.class != obj.getClass()) {
            return false;
        }
        DiKey diKey = (DiKey) obj;
        String str = this.name;
        // Two null names match; a null name never matches a non-null one.
        if (str != null ? !str.equals(diKey.name) : diKey.name != null) {
            return false;
        }
        return this.clazz.equals(diKey.clazz);
    }

    public final int hashCode() {
        String str = this.name;
        // Name hash times 31 plus class hash, using 0 for a null name. An unnamed key therefore
        // hashes like its class alone.
        return this.clazz.hashCode() + ((str != null ? str.hashCode() : 0) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DiKey{name='");
        Appenders.appendValue(sb, this.name, '\'', ", clazz=");
        return sb.append(this.clazz).append('}').toString();
    }
}
