/*
 * Pairs a fixed string with one of two actions, chosen by the type code. Code 0 passes the string
 * and the received BiConsumer to MraidJsMethods.g. Any other code reports the string to a resize
 * listener.
 */
package app.mraid;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.widget.ResizeManager;

public final class StringArgConsumer implements Consumer {
    public final int type;
    public final String value;
    
    public StringArgConsumer(final String value, final int type) {
        this.type = type;
        this.value = value;
    }
    
    @Override
    public final void accept(final Object o) {
        switch (type) {
            case 0 -> MraidJsMethods.g(value, (BiConsumer) o);
            // Here the received object must be a ResizeManager.Listener, and the stored string
            // becomes its onResizeFailed argument.
            default -> {
                final String s = value;
                ((ResizeManager.Listener) o).onResizeFailed(s);
            }
        }
    }
}
