package callbacks;

import app.bridge.ServiceBundle;

/**
 * The critical section ActionRunnable2 kind 1 registers on a ServiceBundle's guard: every context
 * that still holds stored events is scheduled again (attempt 1). Returns null.
 */
public final class BridgeListener implements m6.a_2.a_3<Object> {

    public final Object owner;

    public BridgeListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object execute() {
        ServiceBundle bundle = (ServiceBundle) owner;
        for (e6.s_2 context : bundle.store.loadActiveContexts()) {
            bundle.holder.onTaskRemoved(context, 1);
        }
        return null;
    }
}
