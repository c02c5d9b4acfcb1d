/*
 * Wraps a remote IBinder so calls can be sent as parcels: n0 starts a request parcel headed by the
 * service's interface token, and A0 sends it under a transaction code and returns the reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for remote binder proxies.
 */
public class zza implements IInterface {
    public final IBinder a;

    public final String b;

    public zza(IBinder remote, String descriptor) {
        this.a = remote;
        // The interface token is always the advertising ID service's
        this.b = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return a;
    }

    public final Parcel n0() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(b);
        return parcel;
    }

    /**
     * Recycles the request parcel in every case; on success the caller owns the returned reply and
     * must recycle it after reading.
     */
    public final Parcel A0(int which, Parcel request) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            a.transact(which, request, response, 0);
            response.readException();
        } catch (RuntimeException e) {
            response.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return response;
    }
}
