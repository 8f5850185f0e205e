/*
 * Carries two captured values and a type code, so one class can serve two deferred actions. Type 0
 * logs a redirect at debug level and hands the target URL to the enclosing object's a method. Any
 * other type passes the captured map, the Verification and the accepted JavaScriptResource to
 * VerificationResourceMapper.a.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Verification;

import java.util.HashMap;

public final class RedirectVerificationConsumer implements Consumer {

    public final int type;
    /**
     * The meaning of first and second depends on type: an a_2.a callback and a URL string for 0,
     * or a HashMap and a Verification otherwise. Values of the wrong type fail at the cast in
     * accept.
     */
    public final Object first;
    public final Object second;

    public RedirectVerificationConsumer(Object obj, Object obj2, int type) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                a_2.a callback = (a_2.a) this.first;
                String str = (String) this.second;
                final BrowserView browserView = (BrowserView) obj;
                callback.this$0.a.debug(LogDomain.BROWSER, "Redirecting to other url: %s" , str);
                callback.this$0.a(str);
                return;
            default:
                VerificationResourceMapper.a((HashMap) this.first, (Verification) this.second, (JavaScriptResource) obj);
        }
    }
}
