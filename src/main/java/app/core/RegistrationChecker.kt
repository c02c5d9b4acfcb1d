/*
 * Runs the registration check each time the returned Completable is subscribed. It fails if there
 * is no active courier; otherwise it schedules registration tasks and completes. A courier left in
 * REGISTRATION_SYNCING gets an immediate re-init task. Separately, the courier's status stream is
 * watched on the CPU thread. Each NEW_REGISTRATION state schedules an init task and subscribes to
 * the broadcast topic unless the app is hidden. The emitter completes right after this setup and
 * does not wait for that stream.
 */
package app.core

import app.courier.Courier
import app.courier.RegistrationState
import app.threading.cpuThread
import app.core.setup.tasks.TaskDataBuilder
import app.util.AppVisibility
import app.log.core.GlobalLogger as glog
import app.util.rx.subscribeLogged
import co.pushe.plus.messaging.NoAvailableCourierException
import co.pushe.plus.tasks.RegistrationTask
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class RegistrationChecker(private val manager: RegistrationManager) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        glog.debug("Registration", "Checking registration")

        val currentCourier = manager.courierLounge.activeCourier
        // With no active courier nothing can register, so the Completable errors and no status
        // stream is set up.
        if (currentCourier == null) {
            emitter.onError(NoAvailableCourierException())
            return
        }

        // An unfinished earlier sync is retried at once with cause re-init, independently of the
        // status stream below.
        if (currentCourier.status == RegistrationState.REGISTRATION_SYNCING) {
            glog.info("Registration",
                    "Previous registration was not completed, performing registration")
            val registrationTask = RegistrationTask()
            val extra = TaskDataBuilder.build("cause" to "re-init")

            manager.taskScheduler.registerTaskSilent(registrationTask, extra)
        }

        // Nothing here waits on this stream, so registration triggered by later status changes can
        // happen after the emitter has already completed.
        Observable.just(currentCourier)
                .flatMap(CourierStatusMapper)
                .filter(NewRegistrationFilter)
                .subscribeOn(cpuThread())
                .subscribeLogged(arrayOf("Registration")) {
                    glog.info("Registration",
                            "Registration is required, performing registration")

                    val registrationTask = RegistrationTask()
                    val extra = TaskDataBuilder.build("cause" to "init")

                    manager.taskScheduler.registerTaskSilent(registrationTask, extra)

                    // Subscribe to broadcast topic
                    if (AppVisibility(manager.context).isHidden()) {
                        glog.warn("Registration",
                                "App is hidden, will not subscribe to broadcast topic")
                    } else {
                        manager.topicManager.subscribe("broadcast", true)
                    }
                }


        // An already-registered state is reported to the lifecycle on every check, whatever the
        // status stream does.
        if (manager.isRegistered) {
            glog.debug("Registration", "Pushe is registered")
            manager.pusheLifecycle.onRegistered()
        }

        emitter.onComplete()
    }

    /**
     * Turns the single courier into its stream of registration states, so the filter sees every
     * later status change.
     */
    private object CourierStatusMapper : Function<Courier, Observable<RegistrationState>> {
        @Throws(Exception::class)
        override fun apply(courier: Courier): Observable<RegistrationState> {
            return courier.observeStatus()
        }
    }

    /**
     * Lets through only NEW_REGISTRATION, so other states such as REGISTRATION_SYNCING never
     * trigger the init task.
     */
    private object NewRegistrationFilter : Predicate<RegistrationState> {
        @Throws(Exception::class)
        override fun test(state: RegistrationState): Boolean {
            return state == RegistrationState.NEW_REGISTRATION
        }
    }
}
