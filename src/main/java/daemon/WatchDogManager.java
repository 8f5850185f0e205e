/*
 * Holds the static state for watching services, plus the single check that keeps them running.
 * ensureServiceRunning looks for the class among the running services. When needed, it binds the
 * watchdog service through a WatchDogConnection. Any other class is bound with a no-op connection
 * on API 26 and above, or started on older versions. Calls do nothing until enabled is true and
 * appContext and the class are set. WatchDogConnection fills in connection and serviceMessenger.
 */
package daemon;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telrenia.android.daemon.service.WatchDogService;

import java.util.List;

/**
 * 守护线程管理，工具类
 */
public final class WatchDogManager {

    // Context -> Application Context
    public static Context appContext = null;
    // 监听的服务类 extends DaemonService
    public static Class<? extends DaemonService> serviceClass = null;
    // 是否启用 守护
    public static boolean enabled = false;
    /** 轮询间隔(毫秒)，默认3分钟 */
    public static int checkIntervalMs = 180000;

    // 作为 replyTo 交给 WatchDogService 的 Messenger
    public static final Messenger clientMessenger = new Messenger(new IncomingHandler());
    // WatchDogService 的 Messenger，onServiceConnected() 中初始化
    public static Messenger serviceMessenger = null;
    // 监听服务的 ServiceConnection，即 WatchDogConnection 对象
    public static WatchDogConnection connection = null;

    /**
     * 接收 WatchDogService 回复的 Handler
     */
    public static final class IncomingHandler extends Handler {
        @Override
        public final void handleMessage(final Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    }

    public static void ensureServiceRunning(
            @NonNull final Class<? extends Service> cla,
            final String via,
            final boolean starForeground
    ) {
        // Returns at once when watching is disabled or no class is given.
        if(!enabled || cla == null) return;
        // 判断服务是否存在
        final Context context = appContext;
        final String name = cla.getName();
        ActivityManager.RunningServiceInfo runningInfo = null;
        if(!TextUtils.isEmpty(name) && null != context) {
            try {
                ActivityManager parentActivityManager;
                parentActivityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                if (null != parentActivityManager) {
                    List<ActivityManager.RunningServiceInfo> serviceInfos = parentActivityManager
                            .getRunningServices(Integer.MAX_VALUE);
                    if (null != serviceInfos && !serviceInfos.isEmpty()) {
                        for (ActivityManager.RunningServiceInfo serviceInfo : serviceInfos) {
                            if (null != serviceInfo && null != serviceInfo.service &&
                                    name.equals(serviceInfo.service.getClassName())) {
                                runningInfo = serviceInfo;
                                break;
                            }
                        }
                    }
                }
            }
            catch (Throwable e) {
                // A failed lookup is printed and treated as not running.
                e.printStackTrace();
            }
        }
        final boolean exist = null != runningInfo;
        // A running service of any other class returns here. A running watchdog returns only when
        // starForeground is true, so a false call from onEnd2 continues and binds it if no
        // connection is held.
        if(exist && (!WatchDogService.class.equals(cla) || starForeground)) {
            return;
        }
        Intent service;
        try {
            // 构建启动服务的 Intent，当前启动目标是 cla 的服务
            service = new Intent(appContext, cla);
            // 跑【后台】守护服务
            if(WatchDogService.class.equals(cla)) {
                // A held connection means the watchdog is already bound, so no second binding is
                // made.
                if(connection == null) {
                    appContext.bindService(service, new WatchDogConnection(via, service),
                            Context.BIND_AUTO_CREATE);
                }
                return;
            }
            // Checks enabled again before a watched service is bound or started.
            if(!enabled) return;
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // 其他服务：8.0 及以上绑定，否则直接启动
        try {
            // Any exception from binding or starting is swallowed, and the method returns
            // normally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                appContext.bindService(service, new NoOpServiceConnection(),
                        Context.BIND_AUTO_CREATE);
            } else {
                appContext.startService(service);
            }
        }
        catch (Exception e) {
        }
    }
}
