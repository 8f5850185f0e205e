package settings;

/**
 * Holds the ad gateway config (an adsdk.SdkConfig) that ApiHeaderInterceptor reads when it is built
 * and on every request; null until the SDK sets it.
 */
public final class SettingsPrefs {

    private static final SettingsPrefs INSTANCE = new SettingsPrefs();

    public volatile Object config;

    public static SettingsPrefs getInstance() {
        return INSTANCE;
    }
}
