// Stands in for Play services' ads_identifier provider type, the kind of object zzi holds.
package com.google.android.gms.internal.ads_identifier;

public interface zzh {
}
