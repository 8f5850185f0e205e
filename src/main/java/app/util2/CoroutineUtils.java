package app.util2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.n_2;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.v_2;

import app.bytes.DataBuffer;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.context.TaskContext;
import app.coroutines.DispatcherRegistry;
import app.coroutines.JobContextElement;
import app.coroutines.JobHandle;
import app.coroutines.MainThreadDispatcher;
import app.coroutines.ScopeLauncher;
import app.coroutines.TaskDispatcher;
import androidx.room.RoomDatabase;
import app.lambda.QueuedTransactionExecutor;
import app.mainthread.MainDispatcherHolder;
import com.google.firebase.FirebaseApp;
import app.scheduling.DefaultTaskDispatcher;

import java.io.EOFException;
import java.util.Map;
import java.util.concurrent.Executor;

public final class CoroutineUtils {
    public static boolean initialized = false;

    /**
     * Returns the value for str, or null when the config is unavailable or the value is null or
     * empty. Any Throwable during lookup counts as unavailable. The config is fetched a second
     * time and that second read is returned, so the result can differ from the first read.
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
        if (firstValue != null && firstValue.length() != 0) {
            hasValue = true;
        }
        if (hasValue) {
            FirebaseRemoteConfig secondSource = null;
            try {
                secondSource = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
            }
            catch (Throwable th2) {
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
        // The switch is read through getConfigValue, so a missing or empty setting arrives here as
        // null.
        return !Intrinsics.areEqual(getConfigValue("LoadPictureDataSwitch"), "0");
    }

    /**
     * Returns the dispatcher cached in backingFieldMap under "TransactionDispatcher". On a miss it
     * stores the result of g_2.e on transactionExecutor for later calls. The get and put are not
     * atomic.
     */
    public static final TaskDispatcher getTransactionDispatcher(final RoomDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "<this>");
        final Map<String, Object> originQueryExecutor = appDatabase.backingFieldMap;
        Intrinsics.checkNotNullExpressionValue(originQueryExecutor, "backingFieldMap");
        final Object value = originQueryExecutor.get("TransactionDispatcher");
        if (value != null) {
            return (TaskDispatcher) value;
        }
        final QueuedTransactionExecutor originQueryExecutor2 = appDatabase.transactionExecutor;
        Intrinsics.checkNotNullExpressionValue(originQueryExecutor2, "transactionExecutor");
        final Object e = com.facebook.internal.g_2.e(originQueryExecutor2);
        originQueryExecutor.put("TransactionDispatcher", e);
        return (TaskDispatcher) e;
    }

    /**
     * Appends the simple class name, '{' and the identity hash in hex. For example, an object of
     * class Foo with identity hash 255 gives Foo{ff. No closing brace is written, and null appends
     * the text null.
     */
    public static void appendIdentity(final Object obj, final StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        final String simpleName = obj.getClass().getSimpleName();
        String name;
        // Anonymous classes have an empty simple name, so the part of the binary name after the
        // last dot is used, e.g. Outer$1.
        if ((simpleName.length() <= 0)) {
            name = obj.getClass().getName();
            final int n = name.lastIndexOf('.');
            // A name with no dot, as in the default package, is kept whole.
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
        final Lifecycle lifecycle = owner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
        MainThreadDispatcher mainDispatcher;
        // Lock-free creation: build a scope, then publish it into a_6 with compareAndSet. If
        // another thread published first, the loop rereads a_6 and returns that thread's scope.
        do {
            lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) lifecycle.a_6.get();
            if (lifecycleCoroutineScopeImpl != null) {
                return lifecycleCoroutineScopeImpl;
            }
            final JobHandle job = v_2.a();
            final DefaultTaskDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
            mainDispatcher = MainDispatcherHolder.dispatcher;
            final MainThreadDispatcher immediate = mainDispatcher.immediate();
            final TaskContext context = TaskContext.Element.Defaults.plus((JobContextElement) job, immediate);
            lifecycleCoroutineScopeImpl = new LifecycleCoroutineScopeImpl(lifecycle, context);
        } while (!lifecycle.a_6.compareAndSet(null, lifecycleCoroutineScopeImpl));
        // Only the thread whose compareAndSet succeeded reaches this line, so the launch runs once
        // per published scope.
        ScopeLauncher.launch(lifecycleCoroutineScopeImpl, mainDispatcher.immediate(), 0, new n_2(lifecycleCoroutineScopeImpl, null), 2);
        return lifecycleCoroutineScopeImpl;
    }

    /**
     * Same caching as the transaction variant, but keyed by "QueryDispatcher" and built from
     * queryExecutor. The two dispatchers are stored side by side.
     */
    public static final TaskDispatcher getQueryDispatcher(final RoomDatabase appDatabase) {

        Intrinsics.checkNotNullParameter(appDatabase, "<this>");
        final Map<String, Object> originQueryExecutor = appDatabase.backingFieldMap;
        Intrinsics.checkNotNullExpressionValue(originQueryExecutor, "backingFieldMap");
        final Object value = originQueryExecutor.get("QueryDispatcher");
        if (value != null) {
            return (TaskDispatcher) value;
        }
        final Executor queryExecutor = appDatabase.queryExecutor;
        Intrinsics.checkNotNullExpressionValue(queryExecutor, "queryExecutor");
        final Object e = com.facebook.internal.g_2.e(queryExecutor);
        originQueryExecutor.put("QueryDispatcher", e);
        return (TaskDispatcher) e;
    }

    /**
     * Heuristic: inspects at most the first 64 bytes and at most 16 code points. Any ISO control
     * character other than whitespace means not text. An empty buffer returns true, and an
     * EOFException while decoding returns false.
     */
    public static final boolean isProbablyUtf8(final DataBuffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "$this$isProbablyUtf8");
        try {
            final DataBuffer prefix = new DataBuffer();
            final long d = buffer.size;
            long n;
            // A 100-byte buffer is judged by its first 64 bytes only.
            if (d > 64L) {
                n = 64L;
            }
            else {
                n = d;
            }
            buffer.copyTo(prefix, 0L, n);
            for (int i = 0; i < 16; ++i) {
                if (prefix.exhausted()) {
                    break;
                }
                final int utf8CodePoint = prefix.readUtf8CodePoint();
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
