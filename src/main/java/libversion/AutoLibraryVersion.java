/*
 * Value type for a library name and version pair. The constructor rejects null for either with a
 * NullPointerException, and equals and hashCode use both fields, so it matches any LibraryVersion
 * whose getters return equal values.
 */
package libversion;

import javax.annotation.Nonnull;

public final class AutoLibraryVersion extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public AutoLibraryVersion(String libraryName, String version) {
        // Both checks run before the fields are set, so every instance has non-null fields, and
        // equals and hashCode never meet null.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    @Nonnull
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.b(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName)
                .append(", version="), this.version, "}");
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            // Compares through the getters, so any LibraryVersion subclass with the same name and
            // version counts as equal.
            return this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines both field hashes through the constant 1000003; since equals uses the same two
        // fields, equal objects get equal hashes.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }
}
