/*
 * Registers the device through the active courier and rechecks the state of every inbound courier.
 * registerDevice fails at once when no courier is active. Otherwise it runs a deferred pipeline on
 * the CPU scheduler. revalidateCouriers gathers every courier's registration status and then runs
 * CourierStateUpdateTask once.
 */
package app.core

import android.content.Context
import android.util.Log
import app.courier.Courier
import app.courier.CourierManager
import app.courier.PostOffice
import app.courier.RegistrationState
import app.core.setup.PusheConfig
import app.threading.cpuThread
import app.sdk.internal.setup.scheduler.TaskScheduler
import app.util.AppVisibility
import app.core.util.DeviceId
import app.util.DeviceInfo
import app.sdk.internal.util.AppStorage
import app.log.core.GlobalLogger
import co.pushe.plus.PusheLifecycle
import co.pushe.plus.messaging.NoAvailableCourierException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

class RegistrationManager(
        val context: Context,
        val postOffice: PostOffice,
        val deviceInfo: DeviceInfo,
        val deviceId: DeviceId,
        val pusheLifecycle: PusheLifecycle,
        val pusheConfig: PusheConfig,
        val topicManager: TopicManager,
        val taskScheduler: TaskScheduler,
        val appVisibility: AppVisibility,
        val courierLounge: CourierManager,
        val userCredentials: UserCredentials,
        pusheStorage: AppStorage
) {

    /**
     * Stored under the key client_registered, so the value is kept across restarts. It is false
     * until it is set.
     */
    var isRegistered: Boolean by pusheStorage.storedBoolean("client_registered", false)

    fun registerDevice(registrationCause: String): Completable {
        // This check runs when the method is called, not when the result is subscribed. The
        // returned Completable fails with NoAvailableCourierException.
        if (courierLounge.activeCourier == null) {
            GlobalLogger.error(TAG, "Not receive courier exists. Ignoring registration")
            Log.e("Pushe", "No available send/receive services found. Check logs for details.")

            return Completable.error(NoAvailableCourierException())
        }

        // defer builds the chain again for each subscription. The debug log and the read of
        // activeCourier happen at subscription time.
        return Completable.defer {
            GlobalLogger.debug(TAG, "Performing registration", "cause" to registrationCause)
            // The courier's result is passed through CourierUpdateMapper. collect then folds it
            // into the container that MapFactory creates, and RegisterCourierMapper works on the
            // collected result.
            Observable.just(courierLounge.activeCourier!!)
                    .flatMapSingle(CourierUpdateMapper)

                    .collect(MapFactory, StatusAction.instance)
                    .flatMap(RegisterCourierMapper(this))

                    .observeOn(cpuThread())
                    .subscribeOn(cpuThread())
                    .ignoreElement()
        }
    }

    fun revalidateCouriers(): Completable {
        GlobalLogger.debug(TAG, "Revalidate all couriers state",
                "Available" to courierLounge.inboundCourierList.joinToString(",", transform = CourierNameSelector))
        return Observable.fromIterable(courierLounge.inboundCourierList)
                .flatMapSingle(RevalidateCourierMapper)
                .observeOn(cpuThread())
                .subscribeOn(cpuThread())
                .toList()
                .flatMapCompletable(LambdaFunction<Any, Completable> {
                    // The lambda ignores the collected states. The task reads the current couriers
                    // itself when the Completable is subscribed.
                    Completable.fromCallable(
                            CourierStateUpdateTask(this))
                })
    }

    object RevalidateCourierMapper: Function<Courier, Single<RegistrationState>> {
        override fun apply(courier: Courier): Single<RegistrationState> {
            GlobalLogger.trace(TAG, "Revalidating ${courier.name} state")
            // A failed status is logged and turned into UNAVAILABLE, so one bad courier does not
            // fail the whole revalidation.
            return courier.registrationStatus
                    .doOnError(CourierRegistrationErrorHandler(courier))
                    .onErrorReturnItem(RegistrationState.UNAVAILABLE)
        }
    }

    object CourierNameSelector : (Courier) -> CharSequence {
        override fun invoke(courier: Courier): CharSequence {
            return courier.name
        }
    }

    companion object {
        private const val TAG = "Registration"
    }
}
