package app.text;

/** Appends several strings to a builder in one call. */
public final class StringBuilderHelper {
    private StringBuilderHelper() {}

    public static StringBuilder appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
