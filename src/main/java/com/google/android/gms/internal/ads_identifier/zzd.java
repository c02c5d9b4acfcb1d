/*
 * Client proxy for the advertising ID service. Each method starts a request with n0, sends it
 * through A0 under a fixed transaction code (1 for e, 6 for f, 2 for E), reads one value from the
 * reply, then recycles the reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzd extends zza implements zzf {

    public zzd(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String e() throws RemoteException {
        Parcel data = n0();
        Parcel result = A0(1, data);
        String value = result.readString();
        result.recycle();
        return value;
    }

    @Override
    public final boolean f() throws RemoteException {
        Parcel data = n0();
        Parcel result = A0(6, data);
        boolean value = zzc.b(result);
        result.recycle();
        return value;
    }

    @Override
    public final boolean E(boolean flag) throws RemoteException {
        Parcel data = n0();
        // The flag goes into the request after the interface token that n0 wrote.
        zzc.a(data, flag);
        Parcel result = A0(2, data);
        boolean value = zzc.b(result);
        result.recycle();
        return value;
    }
}
