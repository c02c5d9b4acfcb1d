/*
 * Sets up a Moshi builder. It adds the adapter factory, then enum-style and policy adapters, and
 * last the reflective Kotlin adapter.
 */
package app.core

import co.pushe.plus.BackoffPolicyAdapter
import co.pushe.plus.messages.downstream.RegistrationResponseMessage
import co.pushe.plus.messaging.UpstreamMessageState
import co.pushe.plus.utils.NetworkType
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiConfigurer: (Moshi.Builder) -> Unit {
    override fun invoke(registry: Moshi.Builder) {
        // Moshi asks adapters added with add in the order they were added, so this factory is
        // asked before the ones below.
        registry.add(MoshiAdapterFactory)

        registry.add(UpstreamMessageState.Adapter())
        registry.add(NetworkType.Adapter())
        registry.add(BackoffPolicyAdapter())

        registry.add(RegistrationResponseMessage.Status.Adapter())
        // Messages written as Kotlin classes, after every module's own adapters.
        registry.addLast(KotlinJsonAdapterFactory())
    }
}
