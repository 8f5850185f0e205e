/*
 * Sends a view click to one of two receivers picked by code. Code 0 slides the push activity away,
 * and any other code reports a native ad click and opens its landing page.
 */
package app.popup;

import android.view.View;

import com.inmobi.ads.InMobiNative;
import com.telrenia.android.localnews.ui.push.WeatherPushActivity;

public final class ClickDispatcher implements View.OnClickListener {

    public final int code;
    public final Object receiver;

    @Override
    public void onClick(View view) {
        // The receiver must be the type its code expects, or the cast throws ClassCastException.
        Object r = this.receiver;
        switch (code) {
            case 0: {
                ((WeatherPushActivity) r).dismissWithSlide(0);
                return;
            }
            default:
                ((InMobiNative) r).reportAdClickAndOpenLandingPage();
                return;
        }
    }

    public ClickDispatcher(Object receiver, int code) {
        this.code = code;
        this.receiver = receiver;
    }

}
