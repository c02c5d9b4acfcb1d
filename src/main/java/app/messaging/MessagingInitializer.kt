/*
 * Starts the messaging module in two phases. preInitialize builds the post office, the FCM courier
 * and the registration manager from components registered earlier. It then registers its own
 * components for later modules and routes registration responses and commands. postInitialize
 * starts the courier, revalidates the couriers and runs the registration check, in that order. A
 * successful registration response marks the device registered, tells the lifecycle, and registers
 * the courier's current token.
 */
package app.messaging

import android.content.Context
import app.core.AppManifest
import app.core.MoshiConfigurer
import app.core.RegistrationChecker
import app.core.RegistrationManager
import app.core.TagManager
import app.core.TopicManager
import app.core.UserCredentials
import app.core.setup.ComponentLocator
import app.core.setup.ModuleInitializer
import app.core.setup.PusheConfig
import app.core.util.DeviceId
import app.courier.CourierManager
import app.courier.MessageStore
import app.courier.PostOffice
import app.fcm.FcmDependencies
import app.fcm.FcmMessaging
import app.fcm.FcmServiceManager
import app.fcm.FcmTokenStore
import app.log.core.GlobalLogger
import app.sdk.internal.setup.MoshiWrapper
import app.sdk.internal.setup.scheduler.TaskScheduler
import app.sdk.internal.util.AppStorage
import app.util.AppVisibility
import app.util.DeviceInfo
import app.util.rx.ObservableLogger
import co.pushe.plus.PusheLifecycle
import co.pushe.plus.fcm.FcmCourier
import co.pushe.plus.messages.downstream.RegistrationResponseMessage
import io.reactivex.Completable

/**
 * The messaging module: the post office, the FCM courier and registration. Its start checks the
 * couriers and registers the device when its courier has a new token.
 */
class MessagingInitializer : ModuleInitializer() {
    /**
     * Set in preInitialize and read by postInitialize and the response handler, so preInitialize
     * must run first or any access throws.
     */
    private lateinit var registrationManager: RegistrationManager
    private lateinit var fcmCourier: FcmCourier

    override fun preInitialize(context: Context) {
        val moshi = ComponentLocator.getComponent(MoshiWrapper::class.java)!!
        val config = ComponentLocator.getComponent(PusheConfig::class.java)!!
        // The Moshi wrapper is enhanced before any component below receives it.
        moshi.enhance(MoshiConfigurer)
        val courierManager = CourierManager(config, AppManifest(context))
        val postOffice = PostOffice(MessageStore(), courierManager, moshi, config)
        val serviceManager = FcmServiceManager(context)
        val fcm = FcmDependencies(FcmTokenStore(context, serviceManager), FcmMessaging(postOffice, moshi, serviceManager))
        fcmCourier = FcmCourier(fcm)
        // The same courier instance serves as both the inbound and the outbound courier.
        courierManager.registerInboundCourier(fcmCourier)
        courierManager.registerOutboundCourier(fcmCourier)
        val topicManager = TopicManager(context, courierManager)
        registrationManager = RegistrationManager(context, postOffice,
                ComponentLocator.getComponent(DeviceInfo::class.java)!!, DeviceId(context),
                ComponentLocator.getComponent(PusheLifecycle::class.java)!!, config, topicManager,
                ComponentLocator.getComponent(TaskScheduler::class.java)!!,
                ComponentLocator.getComponent(AppVisibility::class.java)!!, courierManager, UserCredentials(),
                ComponentLocator.getComponent(AppStorage::class.java)!!)
        // Registered so later modules, such as the notification module, can fetch the post office
        // and the other components through ComponentLocator.
        ComponentLocator.register(CourierManager::class.java, courierManager)
        ComponentLocator.register(PostOffice::class.java, postOffice)
        ComponentLocator.register(FcmDependencies::class.java, fcm)
        ComponentLocator.register(FcmCourier::class.java, fcmCourier)
        ComponentLocator.register(RegistrationManager::class.java, registrationManager)
        ComponentLocator.register(TopicManager::class.java, topicManager)
        ComponentLocator.register(TagManager::class.java, TagManager(postOffice))
        // Handlers are attached last, once registrationManager and fcmCourier, which
        // onRegistrationResponse uses, have been assigned.
        postOffice.handleMessages(RegistrationResponseMessage.Parser(), ::onRegistrationResponse)
        postOffice.handleMessages(CommandMessage.Parser(), Commands::handle)
    }

    /**
     * Each step starts only after the previous one completes. An error in any step ends the chain
     * and skips the steps after it.
     */
    override fun postInitialize(context: Context): Completable =
            Completable.fromAction { fcmCourier.initialize() }
                    .andThen(registrationManager.revalidateCouriers())
                    .andThen(Completable.create(RegistrationChecker(registrationManager)))

    /** The server took the registration: the device and its courier's token are registered. */
    private fun onRegistrationResponse(response: RegistrationResponseMessage) {
        // Any status other than SUCCESS is only logged, and nothing is marked registered.
        if (response.status != RegistrationResponseMessage.Status.SUCCESS) {
            GlobalLogger.warn("Registration", "Registration was refused")
            return
        }
        GlobalLogger.info("Registration", "Registration is complete")
        registrationManager.isRegistered = true
        registrationManager.pusheLifecycle.onRegistered()
        // The token is fetched and registered in the background. A failure is logged, not
        // rethrown, and isRegistered stays true.
        ObservableLogger.subscribeLoggingErrors(fcmCourier.fetchToken(registrationManager.context)
                .flatMapCompletable(fcmCourier::registerToken), "Registration")
    }
}
