/*
 * Builds a user-agent string from a description of the registered libraries, fixed once in the
 * constructor. When the store's source set is not empty, its entries are appended after a space.
 * Each read of that set holds the set itself as the lock.
 */
package libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class HeartbeatUserAgent implements UserAgentProvider {
    public final String description;
    public final HeartbeatStore store;

    public HeartbeatUserAgent(Set<LibraryVersion> libraries, HeartbeatStore store) {
        this.description = formatLibraries(libraries);
        this.store = store;
    }

    /**
     * Format the libraries into a string of the format:
     * lib1/version1 lib2/version2 ...
     *
     * @param libraries libraries to be included in the user-agent string.
     * @return the formatted string.
     */
    public static String formatLibraries(Set<LibraryVersion> libraries) {
        StringBuilder sb = new StringBuilder();

        for (Iterator<LibraryVersion> it = libraries.iterator(); it.hasNext(); ) {
            LibraryVersion library = it.next();
            sb.append(library.getLibraryName()).append('/').append(library.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }

        // An empty set yields an empty string, and entries follow the set's iteration order.
        return sb.toString();
    }

    @Override
    public final String getUserAgent() {
        HeartbeatStore store = this.store;
        Set<LibraryVersion> stored;
        // The store's source must be a Set, as in a store built with the no-argument constructor.
        synchronized ((Set) store.source) {
            stored = Collections.unmodifiableSet((Set) store.source);
        }
        if (stored.isEmpty()) {
            return this.description;
        }
        // Example: a description of "a/1 b/2" with a stored c/3 gives "a/1 b/2 c/3".
        StringBuilder builder = new StringBuilder().append(this.description).append(' ');
        HeartbeatStore latestStore = this.store;
        Set<LibraryVersion> latest;
        synchronized ((Set) latestStore.source) {
            latest = Collections.unmodifiableSet((Set) latestStore.source);
        }
        return builder.append(formatLibraries(latest)).toString();
    }
}
