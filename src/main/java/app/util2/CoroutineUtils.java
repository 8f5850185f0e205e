/*
 * Static helpers used across the app. They cover reading Firebase Remote Config strings and
 * caching Room coroutine dispatchers per database. They also format an object's identity and check
 * whether a buffer looks like UTF-8 text. The two dispatcher getters and backingFieldMap all
 * synchronize on this class, so a lookup and its store cannot interleave with another thread's.
 * Dispatchers are held per database in a WeakHashMap, so an entry can be removed once its database
 * is no longer strongly reachable.
 */
package app.util2;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import androidx.room.RoomDatabase;
import com.google.firebase.FirebaseApp;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public final class CoroutineUtils {
    public static boolean initialized = false;

    /**
     * Looks up a Remote Config string and returns null when Firebase or its config component
     * cannot be obtained. Any Throwable from that lookup counts as "no config".
     */
    public static final String getConfigValue(final String str) {
        boolean hasValue = false;
        FirebaseRemoteConfig source;
        try {
            source = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
        }
        catch (Throwable th) {
            source = null;
        }
        final String firstValue;
        if (source != null) {
            firstValue = source.getString(str);
        }
        else {
            firstValue = null;
        }
        // An empty string is treated the same as a missing value, so callers get null rather than
        // "".
        if (firstValue != null && firstValue.length() != 0) {
            hasValue = true;
        }
        // A non-empty first read leads to a second, fresh lookup, and only that second read is
        // returned. If the second lookup fails, the result is null.
        if (hasValue) {
            FirebaseRemoteConfig secondSource = null;
            try {
                secondSource = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
            }
            catch (Throwable e) {
                // config not available
            }
            String value;
            if (secondSource != null) {
                value = secondSource.getString(str);
            }
            else {
                value = null;
            }
            return value;
        }
        return null;
    }

    public static final boolean isPictureDataEnabled() {
        // The switch counts as on unless the value is exactly "0". For example, "0" gives false,
        // while "1", "" and an unavailable config all give true.
        return !Intrinsics.areEqual(getConfigValue("LoadPictureDataSwitch"), "0");
    }

    // The served Room keeps no backingFieldMap, so each database's map is held here.
    private static final Map<RoomDatabase, Map<String, Object>> backingFieldMaps = new WeakHashMap<>();

    /**
     * Creates a database's map on first request and returns the same map afterwards. The
     * dispatchers cached in it use separate keys, so they never overwrite each other.
     */
    private static synchronized Map<String, Object> backingFieldMap(final RoomDatabase appDatabase) {
        Map<String, Object> map = backingFieldMaps.get(appDatabase);
        if (map == null) {
            map = new HashMap<>();
            backingFieldMaps.put(appDatabase, map);
        }
        return map;
    }

    /**
     * Returns the dispatcher cached in backingFieldMap under "TransactionDispatcher". On a miss it
     * stores the dispatcher built from transactionExecutor for later calls. The get and put are
     * atomic.
     */
    public static final synchronized CoroutineDispatcher getTransactionDispatcher(final RoomDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "<this>");
        final Map<String, Object> originQueryExecutor = backingFieldMap(appDatabase);
        Intrinsics.checkNotNullExpressionValue(originQueryExecutor, "backingFieldMap");
        final Object value = originQueryExecutor.get("TransactionDispatcher");
        if (value != null) {
            return (CoroutineDispatcher) value;
        }
        final Executor originQueryExecutor2 = appDatabase.getTransactionExecutor();
        Intrinsics.checkNotNullExpressionValue(originQueryExecutor2, "transactionExecutor");
        // The dispatcher wraps the transaction executor, so work sent to it runs on that
        // executor's threads.
        final Object e = ExecutorsKt.from(originQueryExecutor2);
        originQueryExecutor.put("TransactionDispatcher", e);
        return (CoroutineDispatcher) e;
    }

    /**
     * Appends a short identity tag: the class name, an opening brace and the identity hash in hex.
     * For example, hash 255 appends "ff". A null object appends just "null".
     */
    public static void appendIdentity(final Object obj, final StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        final String simpleName = obj.getClass().getSimpleName();
        String name;
        // Anonymous classes have an empty simple name. For them, the text after the last dot of
        // the full name is used, for example "com.x.Foo$1" becomes "Foo$1".
        if ((simpleName.length() <= 0)) {
            name = obj.getClass().getName();
            final int n = name.lastIndexOf('.');
            if (n > 0) {
                name = name.substring(n + 1);
            }
        } else {
            name = simpleName;
        }
        sb.append(name);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    public static final LifecycleCoroutineScope getLifecycleScope(final LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /**
     * Returns this database's cached dispatcher for its query executor, creating and storing it
     * under "QueryDispatcher" on the first call. It works like getTransactionDispatcher but keeps
     * its own separate entry.
     */
    public static final synchronized CoroutineDispatcher getQueryDispatcher(final RoomDatabase appDatabase) {

        Intrinsics.checkNotNullParameter(appDatabase, "<this>");
        final Map<String, Object> originQueryExecutor = backingFieldMap(appDatabase);
        Intrinsics.checkNotNullExpressionValue(originQueryExecutor, "backingFieldMap");
        final Object value = originQueryExecutor.get("QueryDispatcher");
        if (value != null) {
            return (CoroutineDispatcher) value;
        }
        final Executor queryExecutor = appDatabase.getQueryExecutor();
        Intrinsics.checkNotNullExpressionValue(queryExecutor, "queryExecutor");
        final Object e = ExecutorsKt.from(queryExecutor);
        originQueryExecutor.put("QueryDispatcher", e);
        return (CoroutineDispatcher) e;
    }

    /**
     * Samples the start of the buffer without consuming it, since copyTo leaves the source intact.
     */
    public static final boolean isProbablyUtf8(final Buffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "$this$isProbablyUtf8");
        try {
            final Buffer prefix = new Buffer();
            final long d = buffer.size();
            long n;
            // At most 64 bytes are copied: a 10-byte buffer copies 10, and a 1000-byte buffer
            // copies 64.
            if (d > 64L) {
                n = 64L;
            }
            else {
                n = d;
            }
            buffer.copyTo(prefix, 0L, n);
            // At most 16 code points are checked. An empty buffer exits the loop at once and
            // counts as UTF-8.
            for (int i = 0; i < 16; ++i) {
                if (prefix.exhausted()) {
                    break;
                }
                final int utf8CodePoint = prefix.readUtf8CodePoint();
                // Tab, newline and carriage return are control characters but also whitespace, so
                // they pass. A NUL byte fails the check.
                if (Character.isISOControl(utf8CodePoint) && !Character.isWhitespace(utf8CodePoint)) {
                    return false;
                }
            }
            return true;
        }
        catch (EOFException ex) {
            return false;
        }
    }
}
