/*
 * Keeps one scheduled executor running WatchDogRunnable(0) at a fixed rate across the service's
 * create, bind and start callbacks, and relays log lines to the last client that greeted it. The
 * static executor and client are shared by every instance; startChecking and onDestroy both lock
 * the class, so at most one executor exists at a time.
 */
package com.telrenia.android.daemon.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import daemon.WatchDogManager;
import daemon.WatchDogRunnable;

/**
 * 守护服务：由 WatchDogManager 绑定（WatchDogConnection），每隔 WatchDogManager.checkIntervalMs
 * 用 WatchDogRunnable 检查被守护的服务（WatchDogManager.serviceClass）是否还在，不在就重新拉起。
 * 通过 Messenger 与绑定方通信：收到 what 100 的问候时记下 replyTo，sendLog 把日志发回给它。
 */
public class WatchDogService extends Service {

    /**
     * Non-null while checks run; onDestroy sets it back to null, which lets the next startChecking
     * create a fresh one.
     */
    public static ScheduledExecutorService executor = null;

    // 绑定方（WatchDogManager.clientMessenger），问候消息里的 replyTo
    private static Messenger client = null;

    private final Messenger messenger = new Messenger(new IncomingHandler());

    private static final class IncomingHandler extends Handler {
        IncomingHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(final Message msg) {
            // A later greeting replaces the earlier client, so logs go only to the most recent
            // greeter.
            if (msg.what == 100 && msg.replyTo != null) {
                client = msg.replyTo;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Sends a line of log to the bound side under "msg"; dropped when nobody has greeted yet or
     * the send fails.
     */
    public static void sendLog(final String log) {
        // Read once into a local so a greeting arriving meanwhile cannot change the target between
        // the null check and the send.
        final Messenger target = client;
        if (target == null) {
            return;
        }
        final Message msg = Message.obtain();
        msg.what = 101;
        final Bundle bundle = new Bundle();
        bundle.putString("msg", log);
        msg.setData(bundle);
        try {
            target.send(msg);
        }
        catch (Throwable e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startChecking();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        startChecking();
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        startChecking();
        // START_STICKY
        return 1;
    }

    /**
     * The null check means the three lifecycle callbacks that call this start only one schedule
     * between them.
     */
    private static synchronized void startChecking() {
        if (executor != null) {
            return;
        }
        // Intervals below 1000 ms are raised to 1000; for example, checkIntervalMs 300 gives a
        // first check after 1 s and one every second after that.
        final long interval = Math.max(1000, WatchDogManager.checkIntervalMs);
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(new WatchDogRunnable(0), interval, interval, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onDestroy() {
        synchronized (WatchDogService.class) {
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        }
        super.onDestroy();
    }
}
