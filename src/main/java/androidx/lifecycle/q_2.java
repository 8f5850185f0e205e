package androidx.lifecycle;

/** Synthetic string helper named by the ad code: a joins a key prefix and an id. */
public final class q_2 {
    private q_2() {}

    public static String a(String prefix, long id) {
        return prefix + id;
    }
}
