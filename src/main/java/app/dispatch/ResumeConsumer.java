/*
 * Provides consumers with no state beyond kind, each performing one action on its argument; seven
 * shared instances cover kinds 0 to 6. Branches resume the browser model's e object, forward
 * arguments to view-model, rich-media and companion-parser helpers, or make a button visible.
 * Others notify VAST listeners of an impression or a rendered element.
 */
package app.dispatch;

import android.view.View;
import android.widget.ImageButton;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

/**
 * Consumer whose action on the given object is selected by {@code kind}.
 */
public final class ResumeConsumer implements Consumer {

    public static final ResumeConsumer browserResume = new ResumeConsumer(0);

    public static final ResumeConsumer viewModelConsumer = new ResumeConsumer(1);

    public static final ResumeConsumer imageButton = new ResumeConsumer(2);

    public static final ResumeConsumer richMediaRegistrar = new ResumeConsumer(3);

    public static final ResumeConsumer parseError = new ResumeConsumer(4);

    public static final ResumeConsumer videoImpression = new ResumeConsumer(5);

    public static final ResumeConsumer elementRendered = new ResumeConsumer(6);

    /**
     * Values outside 0 to 5 call onVastElementRendered on the argument, the same as
     * elementRendered.
     */
    public final int kind;

    public ResumeConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                // Mirrors the pause branch in PresenterConsumer: the same b then e path and the
                // same requireNonNull wrap, but it calls onResume.
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) o).b.e).onResume();
                return;
            case 1:
                SmaatoSdkViewModel.f((Consumer) o);
                return;
            case 2:
                ((ImageButton) o).setVisibility(View.VISIBLE);
                return;
            case 3:
                RichMediaLightModuleInterface.p((DiRegistry) o);
                return;
            case 4:
                // The ParseError is passed to CompanionParser.h unchanged, with no check here.
                CompanionParser.h((ParseError) o);
                return;
            case 5:
                ((VastVideoPlayer.EventListener) o).onVideoImpression();
                return;
            default:
                ((VastElementPresenter.Listener) o).onVastElementRendered();
                return;
        }
    }
}
