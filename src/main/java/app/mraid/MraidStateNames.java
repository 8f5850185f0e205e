/*
 * Maps each MRAID state enum constant to the lowercase name used for it, for example EXPANDED to
 * "expanded".
 */
package app.mraid;

import androidx.annotation.NonNull;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;

public final class MraidStateNames
{
    @NonNull
    public static String stateToString(@NonNull final MraidStateMachineFactory.State state) {
        switch (state) {
            // Reached only by a constant outside the five listed. A null state fails earlier, with
            // NullPointerException from the enum switch.
            default: {
                throw new IllegalArgumentException("Unknown state: " + state);
            }
            case HIDDEN:
                return "hidden";
            case EXPANDED:
                return "expanded";
            case RESIZED:
                return "resized";
            case DEFAULT:
                return "default";
            case LOADING:
                return "loading";
        }
    }
}
