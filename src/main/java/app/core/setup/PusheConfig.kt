package app.core.setup

import android.content.Context
import app.sdk.internal.setup.MoshiWrapper

/**
 * The SDK's settings, one store on the app's SharedPreferences. Values are kept as text, so a
 * value written by put or by a config update reads back through any typed getter that fits it.
 */
class PusheConfig(context: Context, val moshi: MoshiWrapper) {
    private val prefs = context.getSharedPreferences("pushe_config", Context.MODE_PRIVATE)

    fun has(key: String): Boolean = prefs.contains(key)

    fun getString(key: String, default: String): String = prefs.getString(key, null) ?: default

    fun getInt(key: String, default: Int): Int = prefs.getString(key, null)?.toIntOrNull() ?: default

    fun getLong(key: String, default: Long): Long = prefs.getString(key, null)?.toLongOrNull() ?: default

    fun getBoolean(key: String, default: Boolean): Boolean =
        prefs.getString(key, null)?.toBooleanStrictOrNull() ?: default

    fun put(key: String, value: Any) {
        prefs.edit().putString(key, value.toString()).apply()
    }

    fun updateConfig(key: String, value: Any) = put(key, value)
}
