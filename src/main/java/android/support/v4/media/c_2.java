package android.support.v4.media;

/**
 * Shared code the callers reach by this short name.
 */
public final class c_2 {

    /**
     * Appends value and then suffix to builder and returns the whole text.
     */
    public static String b(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
