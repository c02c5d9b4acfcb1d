package app.core

import android.content.Context
import android.content.pm.PackageManager

/** What the app's manifest says about the SDK: the courier used when none is chosen in the config. */
class AppManifest(context: Context) {
    val defaultCourier: String = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("default_courier") ?: "fcm"
}
