package tracking;

import com.jalvator.ads.admanager.log.AdLog;

import lifecycle.UacEventHandler;

/**
 * Holds the handler that UAC milestone events go to. Until another handler is set, events are
 * only logged.
 */
public final class UacEventManager {
    private static final UacEventManager INSTANCE = new UacEventManager();

    public Object handler = (UacEventHandler) () -> AdLog.d("UAC_HELPER", "#上报#");

    private UacEventManager() {}

    public static UacEventManager getInstance() {
        return INSTANCE;
    }
}
