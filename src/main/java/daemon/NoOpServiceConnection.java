/*
 * Connection that ignores both callbacks; WatchDogManager uses it when binding a watched service
 * on API 26 and above, where only holding the binding matters.
 */
package daemon;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 服务绑定匿名空实现类
 */
public final class NoOpServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
    }

}
