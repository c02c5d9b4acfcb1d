// Stands in for the push SDK's co.pushe.plus.utils.moshi.RuntimeJsonAdapterFactory: reads JSON of a
// base type by the subtype its label names, handing on to moshi-adapters' PolymorphicJsonAdapterFactory
// with each subtype's own adapter.
package co.pushe.plus.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.Type

class RuntimeJsonAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    labelKey: String
) : JsonAdapter.Factory {
    private var polymorphic = PolymorphicJsonAdapterFactory.of(baseType, labelKey)
    private val subtypeAdapters = mutableMapOf<Class<*>, (Moshi) -> JsonAdapter<*>>()

    fun <S : T> registerSubtype(label: String, subtype: Class<S>, adapter: (Moshi) -> JsonAdapter<S>) {
        polymorphic = polymorphic.withSubtype(subtype, label)
        subtypeAdapters[subtype] = adapter
    }

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != baseType || annotations.isNotEmpty()) return null
        val withSubtypes = moshi.newBuilder().apply {
            @Suppress("UNCHECKED_CAST")
            subtypeAdapters.forEach { (subtype, adapter) -> add(subtype, adapter(moshi) as JsonAdapter<Any>) }
        }.build()
        return polymorphic.create(type, annotations, withSubtypes)
    }

    companion object {
        @JvmStatic
        fun <T> of(baseType: Class<T>, labelKey: String) = RuntimeJsonAdapterFactory(baseType, labelKey)
    }
}
