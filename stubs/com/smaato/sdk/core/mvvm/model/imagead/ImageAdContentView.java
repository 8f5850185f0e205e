// Stand-in for com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView of the Smaato SDK (not
// served): only the static click step the app's ClickHandler runs. Ads never load, so no image ad
// view exists to click.
package com.smaato.sdk.core.mvvm.model.imagead;

import android.view.View;

public class ImageAdContentView {
    public static void b(ImageAdContentView adView, View.OnClickListener listener, View view) {
    }
}
