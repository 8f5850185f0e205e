/*
 * Holds the shared background color, parsed once at class load.
 */
package app.runtime;

import android.graphics.Color;

public final class Colors {
    public static int backgroundColor = Color.parseColor("#F6F6F6");
}
