package app.util2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Preconditions for argument and state validation.
 */
public final class Preconditions2 {

    /**
     * Ensures that an object reference is not {@code null}.
     *
     * @param reference    an object reference
     * @param errorMessage the exception message to use if the check fails
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    @NonNull
    public static <T> T checkNotNull(@Nullable final T reference, @NonNull final Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" rather than throwing again.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }


    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression   a boolean expression
     * @param errorMessage the exception message to use if the check fails
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(final boolean expression, @NonNull final Object errorMessage) {
        if (!expression) {
            // As with checkNotNull, a null message object becomes the text "null".
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Ensures the truth of an expression involving the state of the calling instance.
     *
     * @param expression   a boolean expression
     * @param errorMessage the exception message to use if the check fails, may be null
     * @throws IllegalStateException if {@code expression} is false
     */
    public static void checkState(final boolean expression, @Nullable final String errorMessage) {
        if (!expression) {
            // The message is passed as is, so a null gives an exception with no detail text.
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Checks that the given value is >= 0, otherwise throws IllegalArgumentException.
     * @return given value
     */
    public static int checkNonNegative(final int value) {
        if (value < 0) {
            // Zero passes. The exception carries no message, so the stack trace is the only
            // context.
            throw new IllegalArgumentException();
        }
        return value;
    }

    /**
     * Checks that the given value is >= 0, otherwise throws IllegalArgumentException
     * with the given message.
     * @return given value
     */
    public static int checkNonNegativeMessage(final int value, @Nullable final String message) {
        if (value < 0) {
            // Any negative value, including Integer.MIN_VALUE, throws. A null message yields no
            // detail text.
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
