package app.core

import io.reactivex.functions.BiConsumer

/** Gathers each courier's details into the one map registration sends. */
class StatusAction : BiConsumer<MutableMap<Any, Any>, Map<String, Any?>> {
    override fun accept(collected: MutableMap<Any, Any>, courierInfo: Map<String, Any?>) {
        courierInfo.forEach { (key, value) -> if (value != null) collected[key] = value }
    }

    companion object {
        val instance = StatusAction()
    }
}
