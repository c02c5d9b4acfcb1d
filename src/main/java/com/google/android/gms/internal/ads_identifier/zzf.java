package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the advertising ID service.
 */
public interface zzf extends IInterface {
    /**
     * Each method maps to one transaction code in zzd.
     */
    String e() throws RemoteException;

    boolean f() throws RemoteException;

    boolean E(boolean flag) throws RemoteException;
}
