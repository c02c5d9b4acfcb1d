// Stands in for the push SDK's co.pushe.plus.tasks.RegistrationTask: the scheduled task that
// registers the device, with the cause it was scheduled with.
package co.pushe.plus.tasks

import app.core.RegistrationManager
import app.core.setup.ComponentLocator
import app.sdk.internal.setup.scheduler.PusheTask
import co.pushe.plus.internal.ComponentNotAvailableException
import io.reactivex.Completable

class RegistrationTask : PusheTask {
    override val taskId = "registration"

    override fun perform(data: Map<String, Any?>): Completable {
        val manager = ComponentLocator.getComponent(RegistrationManager::class.java)
                ?: return Completable.error(ComponentNotAvailableException("registration"))
        return manager.registerDevice(data["cause"] as? String ?: "")
    }
}
