/*
 * Passes a DiRegistry, together with the stored video module interface, to one of two static
 * methods chosen by kind.
 */
package app.video.factory;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class VideoModuleConsumer implements Consumer {
    public final int kind;
    public final VideoModuleInterface videoModuleInterface;

    public VideoModuleConsumer(VideoModuleInterface videoModuleInterface, int i) {
        this.kind = i;
        this.videoModuleInterface = videoModuleInterface;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        // Kind 0 takes the second branch and every other value the first. An argument that is not
        // a DiRegistry throws ClassCastException.
        if (i != 0) {
            VideoModuleInterface.e(this.videoModuleInterface, (DiRegistry) obj);
        } else {
            VideoModuleInterface.u(this.videoModuleInterface, (DiRegistry) obj);
        }
    }
}
