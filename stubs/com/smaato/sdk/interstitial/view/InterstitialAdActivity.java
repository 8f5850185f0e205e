// Stand-in for com.smaato.sdk.interstitial.view.InterstitialAdActivity (Smaato SDK, not served
// here): the screen a Smaato interstitial shows in. Only the members the app's shared lambdas use
// are here: the close button and its click.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;
import android.view.View;

public class InterstitialAdActivity extends Activity {
    public View closeButton;

    /** Close-button click: the ad screen closes. */
    public static void b(InterstitialAdActivity activity, View view) {
        activity.finish();
    }
}
