// Stand-in for the database type of an SDK's bundled Room/SQLite layer, as the decompiled code names it
// (storage; not served): a plain type.
package storage;

public interface Database {
}
