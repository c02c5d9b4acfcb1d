package app.dranorio

import co.pushe.plus.dranorio.DranorioInitializer

/**
 * Callback that starts the dranorio scheduler. It takes no arguments.
 */
class SchedulerStartAction(private val initializer: DranorioInitializer.SetupTask) : () -> Unit {
    override fun invoke() {
        initializer.outer.scheduler.start()
    }
}
