package app.sdk.internal.setup

import app.core.setup.DoubleAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * The SDK's one Moshi: starts with DoubleAdapterFactory, and each module adds its adapters
 * through [enhance], which rebuilds it.
 */
class MoshiWrapper {
    private val builder = Moshi.Builder().add(DoubleAdapterFactory())
    @Volatile
    private var moshi: Moshi = builder.build()

    @Synchronized
    fun enhance(configurer: (Moshi.Builder) -> Unit) {
        configurer(builder)
        moshi = builder.build()
    }

    fun moshi(): Moshi = moshi

    fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)
}
