/*
 * Moshi adapter factory that intercepts Double targets, whether primitive or boxed. Integral JSON
 * numbers decode as Long and decimal ones as Double. Non-number tokens and all writing are passed
 * to the next adapter in the chain.
 */
package app.core.setup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class DoubleAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type == Double::class || type == Double::class.javaObjectType) {
            return DoubleJsonAdapter(moshi.nextAdapter<Any>(this, type, annotations))
        }
        return null
    }

    private class DoubleJsonAdapter constructor(private val adapter: JsonAdapter<Any>) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? {
            return if (reader.peek() != JsonReader.Token.NUMBER) {
                adapter.fromJson(reader)
            } else {
                val valueStr = reader.nextString()
                // The choice is made from the text alone. "42" yields Long 42 and "4.2" yields
                // Double 4.2. An exponent without a dot, such as "1e3", goes to toLong and throws
                // NumberFormatException.
                if (valueStr.contains(".")) {
                    valueStr.toDouble()
                } else {
                    valueStr.toLong()
                }
            }
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            adapter.toJson(writer, value)
        }
    }
}
