// Stand-in for com.inmobi.sdk.SdkInitializationListener of the InMobi SDK (not served).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
