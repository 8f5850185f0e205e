/*
 * Shared pool of 20 core threads that runs event save and load work; tasks it rejects, such as
 * after shutdown, are silently dropped.
 */
package events;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EventExecutor {
    public static final ScheduledThreadPoolExecutor executor;

    static {
        executor = new ScheduledThreadPoolExecutor(20);
        executor.setKeepAliveTime(60, TimeUnit.SECONDS);
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
    }

    public static void execute(Runnable command) {
        executor.execute(command);
    }
}
