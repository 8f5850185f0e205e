package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundleParcelCreator
        implements Parcelable.Creator {

    @Override
    @Nullable
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.A(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < i) {
            int i1 = parcel.readInt();
            if ((char) i1 != '\u0002') {
                SafeParcelReader.z(parcel, i1);
                continue;
            }
            bundle = SafeParcelReader.c(parcel, i1);
        }
        SafeParcelReader.m(parcel, i);
        return new BundleHolder(bundle);
    }

    @Override
    @Nullable
    public final Object[] newArray(int i) {
        return new BundleHolder[i];
    }

}
