package util;

import com.google.gson.Gson;

/** One shared Gson for the ad config code's JSON reads. */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {}

    public static Gson get() {
        return GSON;
    }
}
