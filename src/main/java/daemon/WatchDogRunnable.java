/*
 * Logs through WatchDogService, then asks WatchDogManager to keep serviceClass running with
 * starForeground false. Anything thrown, including when serviceClass is unset, is caught, so run
 * never throws.
 */
package daemon;

import com.telrenia.android.daemon.service.WatchDogService;

import java.util.concurrent.ScheduledExecutorService;

/**
 * 监听服务被杀死状态，存活状态
 */
public final class WatchDogRunnable implements Runnable {
    @Override
    public void run() {
        ScheduledExecutorService scheduledExecutorService = WatchDogService.executor;
        try {
            WatchDogService.sendLog("WDS:inBind " + WatchDogManager.serviceClass.getName());
            WatchDogManager.ensureServiceRunning(WatchDogManager.serviceClass, "WDS:inBind ", false);
        }
        catch (Throwable e) {

        }
    }

    public WatchDogRunnable(int i) {
    }
}
