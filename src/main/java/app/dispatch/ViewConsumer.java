/*
 * Provides consumers with no state beyond kind, each performing one action on its argument; five
 * shared instances cover kinds 0 to 4. Two branches register into a DiRegistry and one passes a
 * ProgressBar to the browser activity. Another destroys an AdContentView, and the default branch
 * calls i on its argument.
 */
package app.dispatch;

import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Consumer whose action on the given object is selected by {@code kind}.
 */
public final class ViewConsumer implements Consumer {

    public static final ViewConsumer progressBar = new ViewConsumer(0);

    public static final ViewConsumer mvvmRegistrar = new ViewConsumer(1);

    public static final ViewConsumer adContentView = new ViewConsumer(2);

    public static final ViewConsumer viewabilityRegistrar = new ViewConsumer(3);

    public static final ViewConsumer vastPresenter = new ViewConsumer(4);

    /**
     * Values outside 0 to 3 cast the argument to the VAST player type and call i.
     */
    public final int kind;

    public ViewConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                SmaatoSdkBrowserActivity.i((ProgressBar) o);
                return;
            case 1:
                MvvmCommonInterface.a((DiRegistry) o);
                return;
            case 2:
                ((AdContentView) o).destroy();
                return;
            case 3:
                OMViewabilityPlugin.d((DiRegistry) o);
                return;
            default:
                ((com.smaato.sdk.video.vast.vastplayer.b_2.a_2) o).i();
                return;
        }
    }
}
