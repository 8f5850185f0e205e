package x1;

import android.os.Build;

/**
 * The WebView features applyForceDark (ViewExtKt) can ask about. FORCE_DARK is supported by the
 * framework from Android 10 (WebSettings.setForceDark).
 */
public enum c_2 implements a_2 {
    FORCE_DARK("FORCE_DARK");

    private final String name;

    c_2(String name) {
        this.name = name;
    }

    @Override
    public boolean a() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public String b() {
        return name;
    }
}
