package adsdk;

/**
 * The ad gateway's app credentials, as ApiHeaderInterceptor reads them from SettingsPrefs.config.
 */
public class SdkConfig {
    public String appKey;
    public String secret;
}
