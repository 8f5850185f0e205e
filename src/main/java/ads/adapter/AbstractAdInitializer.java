/*
 * Runs an SDK's one-time start-up and gives its result to every caller that asked for readiness.
 * whenReady queues each listener, and the first caller to find the state not already INITIALIZING
 * marks it so and calls the subclass's doInit. finishInit then records success or failure in the
 * volatile initState and drains pendingCallbacks, calling each queued listener once. A failed
 * state lets a later whenReady start doInit again.
 */
package ads.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.InitError;

import java.util.concurrent.ConcurrentLinkedQueue;

import adcallback.AdLoadListener;
import reporting.AdEventReporter;

/**
 * 广告初始化器抽象类
 */
public abstract class AbstractAdInitializer implements AdInitializer {
    /**
     * 初始化状态
     */
    public volatile int initState = AbstractAdInitializer.UNINITIALIZED;
    //未初始化
    private static final int UNINITIALIZED = 1;

    //初始化中
    private static final int INITIALIZING = 2;
    /**
     * 初始化失败
     */
    private static final int INITIALIZE_FAILED = 4;
    /**
     * 等待初始化完成的队列
     */
    public final ConcurrentLinkedQueue<AdLoadListener> pendingCallbacks = new ConcurrentLinkedQueue<>();

    /**
     * 执行具体的初始化，结果通过 initializerCallback 回调返回
     */
    public abstract void doInit(@NonNull final AdLoadListener initializerCallback);

    @Override
    public final void whenReady(AdLoadListener listener) {
        // Once initState is INITIALIZE_SUCCEED the listener is answered at once and is never
        // queued.
        if (isReady()) {
            // The same call finishInit(true) makes for queued listeners.
            listener.onInitSuccess(getSdkVersion());
        } else {
            // The listener is queued before the state check, so a doInit that is already running
            // will flush it when that run finishes.
            pendingCallbacks.add(listener);
            boolean start;
            // The lock makes the read and set of initState one step, so two concurrent callers
            // cannot both start doInit. From state 1 or 4 the caller becomes the starter, for
            // example 4 becomes 2.
            synchronized (this) {
                start = initState != INITIALIZING;
                if (start) {
                    initState = INITIALIZING;
                }
            }
            if (start) {
                try {
                    doInit(new AdLoadListener() {
                        @Override
                        public void onInitFailure(int platform, @NonNull InitError error) {
                            // Both outcomes flush every queued listener.
                            finishInit(false, error);
                            AdEventReporter.reportSwitch(platform, false);
                        }

                        @Override
                        public void onInitSuccess(int platform) {
                            markInitSucceeded(AbstractAdInitializer.this);
                            AdEventReporter.reportSwitch(platform, true);
                        }
                    });
                } catch (Throwable e) {
                    // A throw from doInit itself becomes a failure whose message is built from
                    // getSdkVersion() and the exception text. Queued listeners are still released
                    // and the state leaves INITIALIZING.
                    e.printStackTrace();
                    AdEventReporter.reportSwitch(getSdkVersion(), false);
                    finishInit(false, InitError.of(getSdkVersion() + " init fail:" + e.getMessage()));
                }
            }
        }
    }

    /**
     * 完成初始化
     *
     * @param success     是否成功
     * @param initFailure InitError，当success为false时使用
     */
    public final void finishInit(boolean success, @Nullable InitError initFailure) {
        // The state is set before draining, so a listener that checks isReady inside its callback
        // sees the final result.
        if (success) {
            initState = AbstractAdInitializer.INITIALIZE_SUCCEED;
        } else {
            initState = AbstractAdInitializer.INITIALIZE_FAILED;
        }
        // Failure listeners always receive a non-null error, even when the caller passes null.
        if (initFailure == null) {
            initFailure = InitError.of("");
        }
        while (true) {
            // poll returns null once the queue is empty, which ends the loop. Listeners added
            // during the drain are also served if they arrive before that.
            AdLoadListener pending = pendingCallbacks.poll();
            if (pending == null) {
                break;
            }
            if (success) {
                pending.onInitSuccess(getSdkVersion());
            } else {
                pending.onInitFailure(getSdkVersion(), initFailure);
            }
        }
    }

    /**
     * 标记初始化成功
     */
    public static void markInitSucceeded(AbstractAdInitializer initializer) {
        initializer.finishInit(true, null);
    }

    @Override
    public final boolean isReady() {
        return initState == INITIALIZE_SUCCEED;
    }

    /**
     * The states are 1 uninitialized, 2 initializing, 3 succeeded and 4 failed, and isReady tests
     * only for 3.
     */
    private static final int INITIALIZE_SUCCEED = 3;

}
