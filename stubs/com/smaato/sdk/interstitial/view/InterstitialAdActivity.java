// Stand-in for com.smaato.sdk.interstitial.view.InterstitialAdActivity (Smaato SDK, not served
// here): the screen a Smaato interstitial shows in. Only the close-click member the app's shared
// click listener calls is here.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;
import android.view.View;

public class InterstitialAdActivity extends Activity {

    /** Close-button click: the ad screen closes. */
    public static void b(InterstitialAdActivity activity, View view) {
        activity.finish();
    }
}
