/*
 * Provides one shared 12-thread scheduled pool for immediate and delayed background work, with
 * helpers to submit, schedule and cancel tasks. Tasks the pool rejects are logged and dropped
 * rather than thrown to the caller.
 */
package ads.lifecycle;

import com.jalvator.ads.admanager.log.AdLog;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHelper {

    public static final ScheduledThreadPoolExecutor executor;

    static {
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(12);
        executor = pool;
        pool.setKeepAliveTime(60, TimeUnit.SECONDS);
        // Replaces the default handler, which would throw RejectedExecutionException, so callers
        // of execute or schedule never see that exception.
        pool.setRejectedExecutionHandler(new RejectedExecutionHandler() {

            @Override
            public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                AdLog.d("execute rejected");
            }
        });
    }

    /**
     * Passing null is a no-op. cancel(true) interrupts the task if it is running, and remove takes
     * it out of the work queue so it is not held there until its delay expires.
     */
    public static void cancel(RunnableScheduledFuture<?> runnableScheduledFuture) {
        if (runnableScheduledFuture != null) {
            runnableScheduledFuture.cancel(true);
            executor.remove(runnableScheduledFuture);
        }
    }

    public static RunnableScheduledFuture<?> schedule(Runnable runnable, long delay, TimeUnit unit) {
        return (RunnableScheduledFuture) executor.schedule(runnable, delay, unit);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
