/*
 * Serializes a message by turning it into a JSON map with the adapter the subclass supplies, then
 * merging in extras gathered from its dependencies. Extras only appear if preparation has run
 * before toJson. prepareDependencies resets extras and loads each dependency's extras on the cpu
 * scheduler. It merges the results in and treats any failure as an empty result.
 */
package app.courier

import app.threading.cpuThread
import app.log.core.GlobalLogger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import kotlin.jvm.Transient

abstract class PreparableMessage<T>(
    messageType: Int,
    @Transient
    private val adapterProvider: (Moshi) -> JsonAdapter<T>,
    @Transient
    private val dependencies: List<AppComponent>? = null
) : UpstreamPreparable(messageType) {
    @Transient
    var extras: MutableMap<String, Any>? = null
        private set

    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        val adapter = adapterProvider(moshi)
        @Suppress("UNCHECKED_CAST")
        val jMap = adapter.toJsonValue(this as T) as MutableMap<String, Any?>

        extras?.let { jMap.putAll(it) }
        moshi.adapter(Any::class.java).toJson(writer, jMap)
    }

    override fun onPrepare(): Completable {
        return prepareDependencies()
    }

    fun prepareDependencies(): Completable {
        // With no dependencies, preparation completes at once and extras stays null, so toJson
        // writes only the adapter's fields.
        return dependencies?.let { dependencies ->
            extras = mutableMapOf()
            Observable.merge(dependencies.map {
                try {
                    it.loadExtras()
                            .subscribeOn(cpuThread())
                            .toObservable()
                            .doOnError { error -> GlobalLogger.error("Messaging", error) }
                            .onErrorReturn { mapOf() }
                } catch (e: Exception) {
                    GlobalLogger.error("Messaging", e)
                    Observable.just(mapOf())
                }
            }).observeOn(cpuThread())
                    .doOnNext { extras?.putAll(it) }
                    .ignoreElements()
        } ?: Completable.complete()
    }
}
