package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Stand-in for Play Billing's internal immutable list (Play Billing is not served): n is copyOf. */
public final class zzu {
    public static List n(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
