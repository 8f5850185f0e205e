/*
 * Base class for a service that stays under watch. Every start or bind runs onStart2, which asks
 * WatchDogManager for the watchdog service and then runs the subclass's prepare and execute.
 * Destroy and task removal run onEnd2, which calls release and, while watching is enabled, checks
 * on the watchdog again. Subclasses supply these three steps and the binder that onBind returns.
 */
package daemon;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.telrenia.android.daemon.service.WatchDogService;

/**
 * 被守护服务的基类，启动和结束时都会检查 WatchDogService
 */
public abstract class DaemonService extends Service {

    public static final String TAG = DaemonService.class.getName();

    public abstract void prepare();

    public abstract void execute();

    public abstract void release();

    @Override
    @Nullable
    public final IBinder onBind(final Intent intent) {
        // A bind is treated as a start, with flags and startId passed as 0.
        onStart2(intent, 0, 0);
        return createBinder();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        onStart2(intent, flags, startId);
        // START_STICKY
        return 1;
    }

    /**
     * Android 8.0 及以上（8.1 除外）以前台服务方式启动自身
     * @return 是否启动成功
     */
    public final boolean startForegroundSafely() {
        boolean isStart = false;
        // Only API 26 and above, except API 27, makes an attempt; on any other version nothing is
        // started and false is returned.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            try {
                final Intent intent = new Intent(getApplicationContext(), this.getClass());
                // Starts this same service class by intent; anything thrown is logged and reported
                // as false.
                startForegroundService(intent);
                isStart = true;
            }
            catch (Throwable throwable) {
                Log.e(TAG, "startForegroundService error");
                isStart = false;
            }
        }
        return isStart;
    }

    /**
     * 启动时确保 WatchDogService 已连接，然后执行子类逻辑
     */
    public final void onStart2(final Intent intent, final int flags, final int startId) {
        String className = this.getClass().getName();
        className += " -> onStart()";
        // 跑【后台】守护服务
        WatchDogManager.ensureServiceRunning(WatchDogService.class, className, true);

        if(Boolean.FALSE != null) {
            // Exceptions from prepare or execute are printed and swallowed, so the start callback
            // still returns normally.
            try {
                prepare();
                execute();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        onEnd2(null);
    }

    @Override
    public final void onTaskRemoved(final Intent rootIntent) {
        onEnd2(rootIntent);
    }

    public final void onEnd2(final Intent rootIntent) {
        // release runs even when watching is disabled; only the watchdog check below depends on
        // the enabled flag.
        release();
        if(!WatchDogManager.enabled) {
            return;
        }

        String className = this.getClass().getName();
        className += " -> onEnd()";
        // Passing false means an already running watchdog is still bound again whenever no
        // connection is held.
        WatchDogManager.ensureServiceRunning(WatchDogService.class, className, false);
    }

    @Nullable
    public abstract IBinder createBinder();
}
