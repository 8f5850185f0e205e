package x1;

/**
 * A WebView feature that may or may not be supported on this device: applyForceDark (ViewExtKt)
 * looks features up by name (b) and asks whether they are supported (a).
 */
public interface a_2 {
    /** Whether the feature is supported here. */
    boolean a();

    /** The feature's public name, e.g. "FORCE_DARK". */
    String b();
}
