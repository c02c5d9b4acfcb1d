/*
 * Handles a boot-completed callback. It logs the boot and sends a BootCompletedMessage through the
 * post office. It then calls observe on the store's observable with the Dranorio and Geofence
 * tags.
 */
package app.dranorio

import app.log.core.GlobalLogger
import app.util.rx.observe
import co.pushe.plus.dranorio.DranorioInitializer
import co.pushe.plus.dranorio.messages.upstream.BootCompletedMessage

class BootCompletedHandler(private val initializer: DranorioInitializer.SetupTask) : (Boolean)->Unit {
    override fun invoke(booted: Boolean) {
        GlobalLogger.info("Dranorio", "Device boot detected, reporting event to server")
        initializer.outer.postOffice.sendMessage(BootCompletedMessage())

        initializer.outer.store.run {
            observable.observe("Dranorio", "Geofence")
        }
    }
}
