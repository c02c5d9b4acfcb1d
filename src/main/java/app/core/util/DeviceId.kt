package app.core.util

import android.content.Context
import java.util.UUID

/** This installation's id: made once and kept in the SDK's own preferences. */
class DeviceId(context: Context) {
    private val prefs = context.getSharedPreferences("pushe_store", Context.MODE_PRIVATE)

    val id: String
        get() = prefs.getString("device_id", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
}
