/*
 * Forwards each Handler message to a reflected method on a target object. handleMessage returns
 * true even when the call throws, so the Handler's own handleMessage never runs for these
 * messages.
 */
package util.reflect;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Method;

public final class ReflectiveHandlerCallback implements Handler.Callback {
    public Object target;

    public Method method;

    public ReflectiveHandlerCallback(Object target, Method method) {
        this.target = target;
        this.method = method;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message msg) {
        try {
            this.method.invoke(this.target, msg);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
