/*
 * Holds the handler of one native load; each constructor sets one field, so readers check both
 * fields for null.
 */
package ads.mintegral;

import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;

public final class NativeHandlerHolder {

    public MBNativeHandler handler;
    public MBBidNativeHandler bidHandler;

    public NativeHandlerHolder(MBNativeHandler handler) {
        this.handler = handler;
    }

    public NativeHandlerHolder(MBBidNativeHandler handler) {
        this.bidHandler = handler;
    }
}
