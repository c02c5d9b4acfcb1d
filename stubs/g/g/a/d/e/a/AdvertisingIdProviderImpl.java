// Stands in for Play services' default advertising-id provider, the one zzi starts with.
package g.g.a.d.e.a;

import com.google.android.gms.internal.ads_identifier.zzh;

public final class AdvertisingIdProviderImpl implements zzh {
}
