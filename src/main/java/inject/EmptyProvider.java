/*
 * Placeholder provider whose get always returns null; DeferredProvider checks for its single EMPTY
 * instance by identity.
 */
package inject;

import ib.b_2;

//一个空的Provider，get()总是返回null
public final class EmptyProvider implements b_2 {

    public static final EmptyProvider EMPTY = new EmptyProvider();

    @Override
    public Object get() {
        return null;
    }
}
