/*
 * Small static helpers: one reads an int and null-checks two arguments, one reads a binder-backed
 * IObjectWrapper from a Parcel, and one names a numbered step.
 */
package app.reply;

import android.os.Parcel;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzatl;

public final class ObserverUtils {
    public static int requireArgsAndGetInt(Number number, View view, String str, Object obj, String str2) {
        // intValue is read before the checks, so a null number throws NullPointerException even
        // when the other arguments are valid.
        int intValue = number.intValue();
        Intrinsics.checkNotNullParameter(view, str);
        Intrinsics.checkNotNullParameter(obj, str2);
        return intValue;
    }

    public static IObjectWrapper readWrapper(Parcel parcel, Parcel parcel2) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        zzatl.b(parcel2);
        return wrapper;
    }

    public static String stepName(int step) {
        // 1, 2 and 3 map to INITIALIZE, SWITCH_TO_SOURCE_SERVICE and DECODE_DATA; any other value,
        // 0 included, gives the literal string "null", not a null reference.
        return step != 1 ? step != 2 ? step != 3 ? "null" : "DECODE_DATA" : "SWITCH_TO_SOURCE_SERVICE" : "INITIALIZE";
    }
}
