// Stands in for the push SDK's co.pushe.plus.messages.common.ApplicationDetail and its JSON
// adapter: an installed application's package name and version as the server reads them.
package co.pushe.plus.messages.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApplicationDetail(val packageName: String?, val appVersion: String?)

class ApplicationDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicationDetail>() {
    private val strings = moshi.adapter(String::class.java)

    override fun toJson(writer: JsonWriter, value: ApplicationDetail?) {
        writer.beginObject()
        writer.name("package_name"); strings.toJson(writer, value?.packageName)
        writer.name("app_version"); strings.toJson(writer, value?.appVersion)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ApplicationDetail {
        var packageName: String? = null
        var appVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "package_name" -> packageName = strings.fromJson(reader)
                "app_version" -> appVersion = strings.fromJson(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return ApplicationDetail(packageName, appVersion)
    }
}
