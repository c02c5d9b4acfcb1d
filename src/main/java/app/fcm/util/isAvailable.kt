package app.fcm.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether Google Play services, which FCM and geofencing go through, is installed on the device.
 */
fun isAvailable(context: Context): Boolean = try {
    context.packageManager.getPackageInfo("com.google.android.gms", 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
