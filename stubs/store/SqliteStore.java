// Stand-in for the SQLite event store of the ad SDKs' bundled transport runtime, as the decompiled code
// names it (store; not served): its default encoding and the cursor function type.
package store;

import encoding.Encoding;

public final class SqliteStore {
    public static final Encoding ENCODING = new Encoding("proto");

    public interface Function {
        Object apply_2(Object o);
    }
}
