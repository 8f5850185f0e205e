/*
 * Supplies a lazily created process-wide executor that routes work through a swappable
 * HandlerHolder. Both mainExecutor and postToMainThread read the instance's current handlerHolder
 * at call time. So replacing that field redirects later tasks, while tasks already queued stay
 * put. The main-thread Handler is created on first use under the holder's lock and is kept for all
 * later posts.
 */
package app.threading;

import android.os.Looper;

import androidx.annotation.NonNull;

import app.executor.BaseTaskExecutor;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Singleton task executor that delegates its work to a {@link HandlerHolder}.
 */
public final class MainThreadExecutor extends BaseTaskExecutor {

    /**
     * Executor that hands tasks to the delegate holder's executor.
     */
    @NonNull
    public static final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // The singleton is resolved on every execute, so the first task can create it.
            final MainThreadExecutor executor = getInstance();
            executor.handlerHolder.executor.execute(command);
        }
    };

    @NonNull
    public HandlerHolder handlerHolder;
    @NonNull
    public HandlerHolder defaultHolder;

    public MainThreadExecutor() {
        super();
        // Both fields start as the same holder, which keeps the initial one reachable as
        // defaultHolder after handlerHolder is replaced.
        handlerHolder = defaultHolder = new HandlerHolder();
    }

    public static volatile MainThreadExecutor instance;

    @NonNull
    public static MainThreadExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        // Double-checked locking on the class: the volatile field lets the unlocked fast path see
        // a fully built instance.
        synchronized (MainThreadExecutor.class) {
            if (instance == null) {
                instance = new MainThreadExecutor();
            }
        }
        return instance;
    }

    public final boolean isMainThread() {
        Objects.requireNonNull(handlerHolder);
        // The check compares threads rather than loopers, so it holds for any code running on the
        // main thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(Runnable command) {
        HandlerHolder holder = handlerHolder;
        // Lazily create the main-thread handler once.
        if (holder.mainHandler == null) {
            synchronized (holder.lock) {
                if (holder.mainHandler == null) {
                    holder.mainHandler = HandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        holder.mainHandler.post(command);
    }
}
