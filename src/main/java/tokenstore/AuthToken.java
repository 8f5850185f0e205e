/*
 * Value holder for one nullable token string: equals, hashCode and toString all derive from that
 * field alone, so two instances with equal tokens, or both null, compare equal and hash alike.
 */
package tokenstore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

/** A class to represent the token string of generating token. */
@KeepForSdk
public final class AuthToken {
    @Nullable
    public String token;

    @Override
    public final boolean equals(@Nullable Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof AuthToken)) {
            return false;
        }

        AuthToken authToken = (AuthToken) obj;

        return Objects.equal(this.token, authToken.token);
    }

    @Override
    @NonNull
    public final String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("token", this.token);
        return toStringHelper.toString();
    }

    @KeepForSdk
    public AuthToken(@Nullable String token) {
        this.token = token;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 + token.hashCode(), or 31 when token is null,
        // consistent with equals.
        return Arrays.hashCode(new Object[]{token});
    }
}
