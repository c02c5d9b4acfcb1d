// Stands in for Play services' ads_identifier parcel helper: writes and reads a boolean as an int
// (1 or 0) in a binder parcel.
package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

public final class zzc {
    private zzc() {
    }

    public static void a(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean b(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
