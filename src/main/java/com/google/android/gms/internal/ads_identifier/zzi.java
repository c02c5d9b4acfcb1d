/*
 * Holds one shared provider, created as an AdvertisingIdProviderImpl when the class loads;
 * volatile makes any replacement visible across threads.
 */
package com.google.android.gms.internal.ads_identifier;

import android.annotation.TargetApi;
import android.os.Build;

import g.g.a.d.e.a.AdvertisingIdProviderImpl;

public final class zzi {
    public static volatile zzh a = new AdvertisingIdProviderImpl();

    public static void b(int api) {
    }

    @TargetApi(value = Build.VERSION_CODES.P)
    public static void a() {
    }
}
