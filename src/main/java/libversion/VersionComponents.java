/*
 * Offers two ways to register a LibraryVersion component. createVersion wraps a fixed name and
 * version built at once. createVersionWithContext declares a required Context dependency and
 * leaves LibraryVersionComponent to compute the version from it.
 */
package libversion;

import android.content.Context;

import inject.ComponentBuilder;
import inject.Dependency;
import inject.InstanceFactory;

public final class VersionComponents {

    public static ComponentBuilder<?> createVersion(String libraryName, String libraryVersion) {
        // Null arguments throw here, before any builder exists.
        AutoLibraryVersion version = new AutoLibraryVersion(libraryName, libraryVersion);
        ComponentBuilder.Builder externalBuilder = ComponentBuilder.builder(LibraryVersion.class);
        externalBuilder.type = 1;
        externalBuilder.factory = new InstanceFactory(version);
        return externalBuilder.build();
    }


    public static ComponentBuilder<?> createVersionWithContext(String libraryName, VersionResolver<Context> resolver) {
        ComponentBuilder.Builder builder = ComponentBuilder.builder(LibraryVersion.class);
        builder.type = 1;
        // Declaring Context as required lets LibraryVersionComponent.create fetch it from the
        // resolver.
        builder.addDependency(Dependency.required(Context.class));
        builder.factory = new LibraryVersionComponent(libraryName, resolver);
        return builder.build();
    }

    public interface VersionResolver<T> {
        String resolve(T value);
    }
}
