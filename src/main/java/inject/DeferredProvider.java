/*
 * Provider that starts out holding a placeholder and can later hold a real delegate. Callers
 * either read through get or register listeners meant to receive the provider once one is
 * available. Registration checks the volatile delegate without locking and then again under the
 * lock. While the delegate is still EmptyProvider.EMPTY, each new listener is wrapped together
 * with pendingListener, so one call on pendingListener reaches every registered listener, earliest
 * first.
 */
package inject;

import androidx.annotation.NonNull;

import ib.a_2;
import ib.b_2;

//Provider的代理实现类，也是一个 Deferred （被观察者）
//作用：托管保存一个真实的Provider，并在其可用时通知监听器
public final class DeferredProvider<T> implements b_2<T>, a_2<T> {

    public volatile b_2<T> delegate;
    public a_2.a_3<T> pendingListener;

    public DeferredProvider(a_2.a_3<T> pendingListener, b_2<T> initial) {
        this.pendingListener = pendingListener;
        this.delegate = initial;
    }

    @Override
    public void a(@NonNull a_2.a_3<T> listener) {
        b_2<T> current = delegate;
        // Fast path: once a real provider is present, the listener is called at once without
        // taking the lock.
        if (current != EmptyProvider.EMPTY) {
            listener.a(current);
            return;
        }

        b_2<T> resolved = null;
        synchronized (this) {
            current = delegate;
            if (current != EmptyProvider.EMPTY) {
                resolved = current;
            } else {
                //提交了两个观察者，所以两个都会收到通知
                pendingListener = assignPendingListener(pendingListener, listener);
            }
        }

        if (resolved != null) {
            // The listener is invoked after the synchronized block, so its code does not run while
            // this lock is held.
            listener.a(current);
        }
    }

    private a_2.a_3<T> assignPendingListener(final a_2.a_3<T> pendingListener, final a_2.a_3<T> newListener) {
        //直接返回一个新的监听者，在通知时逐个通知（实现多观察者的策略）
        return new a_2.a_3<T>() {
            @Override
            public void a(b_2<T> provider) {
                pendingListener.a(provider);
                newListener.a(provider);
            }
        };
    }

    @Override
    public T get() {
        // While the delegate is EmptyProvider.EMPTY, this returns null.
        return delegate.get();
    }
}
