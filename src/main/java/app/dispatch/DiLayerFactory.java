/*
 * Implements the DI ClassFactory so one class can stand for five providers. A type code selects a
 * static factory method of the browser, data-collector, core, rich-media or video layer. get
 * passes the DiConstructor straight through and returns whatever the chosen method builds, typed
 * as Object.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiLayerFactory implements ClassFactory {
    public static final DiLayerFactory BROWSER_LAYER = new DiLayerFactory(0);
    public static final DiLayerFactory DATA_COLLECTOR_LAYER = new DiLayerFactory(1);
    public static final DiLayerFactory CORE_LAYER = new DiLayerFactory(2);
    public static final DiLayerFactory RICH_MEDIA_LAYER = new DiLayerFactory(3);
    public static final DiLayerFactory VIDEO_LAYER = new DiLayerFactory(4);

    /**
     * Codes 0 to 3 pick a specific layer; 4 and every other value use the video layer's factory.
     */
    public final int type;

    public DiLayerFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return DiBrowserLayer.a(diConstructor);
            case 1:
                return DiDataCollectorLayer.c(diConstructor);
            case 2:
                return CoreModuleInterface.g(diConstructor);
            case 3:
                return RichMediaLightModuleInterface.j(diConstructor);
            default:
                return VideoModuleInterface.Q(diConstructor);
        }
    }

}
