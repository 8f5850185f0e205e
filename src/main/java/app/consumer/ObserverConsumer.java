/*
 * A Consumer that routes each value by a kind fixed at construction. The cases are a lifecycle
 * helper, an MRAID error helper, forwarding a stored string, and id or API-framework setters on
 * VAST builders. Each case casts target and value to its own types.
 */
package app.consumer;

import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.ViewableImpression;

public final class ObserverConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ObserverConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                AndroidXLifecycle.i((AndroidXLifecycle)this.target, (Lifecycle.Observer)value);
                return;
            case 1:
                MraidJsProperties.d((MraidException)this.target, (ErrorListener)value);
                return;
            case 2:
                // The roles are reversed here: the target is the String, and the value is the
                // consumer that receives it.
                Consumer consumer = (Consumer)value;
                String text = (String)this.target;
                consumer.accept(text);
                return;
            case 3:
                ((Companion.Builder)this.target).setApiFramework((String)value);
                return;
            case 4:
                ((Creative.Builder)this.target).setId((String)value);
                return;
            // Every kind other than 0 to 4 sets the id on a ViewableImpression.Builder.
            default:
                ((ViewableImpression.Builder)this.target).setId((String)value);
        }
    }
}
