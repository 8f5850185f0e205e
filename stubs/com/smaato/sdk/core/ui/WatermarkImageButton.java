package com.smaato.sdk.core.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

/**
 * Stand-in for the Smaato SDK's WatermarkImageButton (the Smaato mark on its ads). The SDK is not
 * available here and its ads never load, so the button is never shown and its click does nothing.
 */
public class WatermarkImageButton extends ImageButton {
    public WatermarkImageButton(Context context) {
        super(context);
    }

    /** The button's click handler. */
    public static void a(WatermarkImageButton button, View view) {
    }
}
