/*
 * Consumer that passes each accepted value, with the stored target and error, to one of two static
 * calls picked by kind.
 */
package app.interstitial;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

public final class CallbackConsumer implements Consumer {

    public final int kind;
    public final Object target;
    public final Throwable error;

    public CallbackConsumer(Object target, Throwable error,int kind){
        this.kind = kind;
        this.target = target;
        this.error = error;
    }
    @Override
    public void accept(Object value) {
        // Kind 0 casts value to EventListener; any other kind casts target, error and value to
        // String, Exception and Consumer, so mismatched types throw ClassCastException.
        switch (kind){
            case 0:
                EventListenerNotifications.i((EventListenerNotifications)target, error, (EventListener) value);
                break;
            default:
                RegistryXmlParser.a((String)target, (Exception) error, (Consumer) value);
        }
    }
}
