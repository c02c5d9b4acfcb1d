// Stands in for the push SDK's co.pushe.plus.dranorio.DranorioInitializer: the module that adds the
// geofences that messages ask for, delivers their messages when they trigger, reports the device's
// boot and collects location and network data at the start.
package co.pushe.plus.dranorio

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.core.setup.ComponentLocator
import app.core.setup.ModuleInitializer
import app.courier.PostOffice
import app.dranorio.DataCollection
import app.dranorio.DranorioReceiver
import app.dranorio.SchedulerStartAction
import app.fcm.GeofenceMessageHandler
import app.fcm.GeofenceStorage
import app.fcm.GeofencingRequestBuilder
import app.fcm.LocalParcelSender
import app.location.GeoLocationProvider
import app.location.GeoUtils
import app.location.NetworkInfoProvider
import app.location.NetworkUtils
import app.messaging.geofence.GeofenceRemover
import app.sdk.internal.setup.MoshiWrapper
import co.pushe.plus.messages.downstream.GeofenceMessage
import io.reactivex.Completable

class DranorioInitializer : ModuleInitializer() {
    lateinit var postOffice: PostOffice
        private set
    lateinit var store: GeofenceStorage
        private set
    lateinit var scheduler: Scheduler
        private set
    private val setupTask = SetupTask()

    override fun preInitialize(context: Context) {
        val moshi = ComponentLocator.getComponent(MoshiWrapper::class.java)!!.moshi()
        postOffice = ComponentLocator.getComponent(PostOffice::class.java)!!
        ComponentLocator.register(GeoUtils::class.java, GeoUtils(context))
        ComponentLocator.register(NetworkUtils::class.java, NetworkUtils(context))

        val intent = Intent(context, DranorioReceiver::class.java).setAction(DranorioReceiver.ACTION_GEOFENCE)
        val remover = GeofenceRemover(context, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
        store = GeofenceStorage(context, moshi, remover, GeofencingRequestBuilder(), LocalParcelSender(postOffice, moshi))
        postOffice.handleMessages(GeofenceMessage.Parser(), GeofenceMessageHandler(store))
        scheduler = Scheduler(listOf(
            DataCollection("location", GeoLocationProvider(false), postOffice),
            DataCollection("network", NetworkInfoProvider(false), postOffice)
        ))
        ComponentLocator.register(SetupTask::class.java, setupTask)
    }

    override fun postInitialize(context: Context): Completable = Completable.fromAction { SchedulerStartAction(setupTask)() }

    /** What the module's handlers are given: reaches the module through [outer]. */
    inner class SetupTask {
        val outer get() = this@DranorioInitializer
    }

    /** Runs each data collection once, at the start. */
    class Scheduler(private val collections: List<DataCollection>) {
        fun start() = collections.forEach { it.collectNow() }
    }
}
