package androidx.fragment.app;

/** Synthetic string helper named by the ad code: c starts a builder with its three parts. */
public final class z_2 {
    private z_2() {}

    public static StringBuilder c(String first, String second, String third) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }
}
