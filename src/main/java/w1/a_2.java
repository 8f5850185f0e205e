package w1;

import android.os.Build;
import android.webkit.WebSettings;

/** Applies WebView settings that only some Android versions have (used by applyForceDark). */
public final class a_2 {
    private a_2() {
    }

    /** Sets the force-dark mode (WebSettings.FORCE_DARK_ON / _OFF / _AUTO) where the framework has it. */
    @SuppressWarnings("deprecation")
    public static void a(WebSettings settings, int forceDarkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settings.setForceDark(forceDarkMode);
        }
    }
}
