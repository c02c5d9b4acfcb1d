package app.sdk.internal.util

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The SDK's own saved state, kept in a SharedPreferences file of its own apart from the config.
 */
class AppStorage(context: Context) {
    private val prefs = context.getSharedPreferences("pushe_store", Context.MODE_PRIVATE)

    /** A Boolean property saved under [key], reading [default] until one is written. */
    fun storedBoolean(key: String, default: Boolean): ReadWriteProperty<Any?, Boolean> =
        object : ReadWriteProperty<Any?, Boolean> {
            override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getBoolean(key, default)

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
                prefs.edit().putBoolean(key, value).apply()
            }
        }
}
