/*
 * Connection to the watchdog service. On connect it stores the service's Messenger, sends one
 * message (what 100, carrying this label) whose replies go to the client Messenger, and records
 * itself as the current connection. On disconnect or a dead binding it clears that record and,
 * while watching is enabled, binds again with the same intent.
 */
package daemon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

/**
 * 监听服务是否被杀死了，需要重启
 */
public final class WatchDogConnection implements ServiceConnection {

    public final String label;
    public final Intent intent;

    public WatchDogConnection(final String label, final Intent intent) {
        this.label = label;
        this.intent = intent;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // 用服务端（WatchDogService）的 IBinder 创建 Messenger
        WatchDogManager.serviceMessenger = new Messenger(service);

        final Message msg = Message.obtain();
        msg.what = 100;

        final Bundle bundle = new Bundle();
        bundle.putString("msg", "DM:Conn WDS@ " + this.label);
        msg.setData(bundle);

        // 匿名Messenger实例化客户端接收服务端信息的Handler
        msg.replyTo = WatchDogManager.clientMessenger;
        try {
            // A failed send is ignored; the connection is still recorded below.
            WatchDogManager.serviceMessenger.send(msg);
        }
        catch (Throwable e) {
        }
        // While this is set, ensureServiceRunning does not bind the watchdog again.
        WatchDogManager.connection = this;
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        WatchDogManager.connection = null;

        if(!WatchDogManager.enabled) {
            return;
        }
        try {
            // Rebinds with this same object, so the next connect or disconnect comes back to these
            // callbacks.
            WatchDogManager.appContext.bindService(this.intent, this, Context.BIND_AUTO_CREATE);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindingDied(final ComponentName name) {
        // A dead binding is handled like a disconnect, so it also triggers a rebind.
        this.onServiceDisconnected(name);
    }
}
