// Stand-in for the Smaato SDK's inner class InterstitialAdActivity$a (not served), as the app's
// decompiled lambdas name it: holds its enclosing ad screen.
package com.smaato.sdk.interstitial.view;

public class InterstitialAdActivity$a {
    public InterstitialAdActivity this$0;
}
