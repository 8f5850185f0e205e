/*
 * Builds a LibraryVersion at resolution time. It fetches the Context from the resolver, asks its
 * VersionResolver for the version string and pairs it with the fixed library name.
 */
package libversion;

import android.content.Context;

import inject.ComponentFactory;
import inject.ComponentResolver;
import inject.Resolver;

public final class LibraryVersionComponent implements ComponentFactory {
    public final String libraryName;
    public final VersionComponents.VersionResolver resolver;

    public LibraryVersionComponent(String libraryName, VersionComponents.VersionResolver resolver) {
        this.libraryName = libraryName;
        this.resolver = resolver;
    }

    @Override
    public final Object create(Resolver resolver) {
        // A null version from the resolver makes AutoLibraryVersion throw.
        String version = this.resolver.resolve((Context) ((ComponentResolver) resolver).get(Context.class));
        return new AutoLibraryVersion(this.libraryName, version);
    }
}
