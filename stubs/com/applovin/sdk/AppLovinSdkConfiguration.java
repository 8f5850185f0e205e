// Stand-in for com.applovin.sdk.AppLovinSdkConfiguration of the AppLovin MAX SDK (not served): the configuration handed to the init listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
