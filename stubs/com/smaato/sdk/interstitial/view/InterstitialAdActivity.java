// Stand-in for com.smaato.sdk.interstitial.view.InterstitialAdActivity of the Smaato SDK (not
// served): the ad screen, with only the close button the app's lambdas read. Ads never load, so it
// is never shown.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;
import android.view.View;

public class InterstitialAdActivity extends Activity {
    public View closeButton;
}
