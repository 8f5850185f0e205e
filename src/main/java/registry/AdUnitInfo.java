package registry;

import android.content.Context;

import java.util.List;

/**
 * The app's ad settings handed to the ad layer (AdConfigHolder.adConfig): app id, language and
 * channel for the reports, the client ip for bids, video sound, whether loads restart on
 * returning to the foreground, the activities that don't count for that, and the application.
 */
public final class AdUnitInfo {
    public String appId;
    public String appLang;
    public String channel;
    public String clientIp;
    public boolean autoLoadEnabled;
    public boolean muteVideo;
    public boolean videoSound;
    public List<String> filterActivities;
    public AppHolder appHolder;
    public ContextHolder contextHolder;

    /** Holds the application the ad layer was started with. */
    public static final class AppHolder {
        public Context application;
    }

    /** Holds the context the ad layer was started with. */
    public static final class ContextHolder {
        public Context context;
    }
}
