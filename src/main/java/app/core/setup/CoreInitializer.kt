/*
 * Sets up the core module. It builds one Moshi wrapper and the config made with it, then registers
 * them and the other shared objects in the component registry by class. Post-initialization does
 * nothing more.
 */
package app.core.setup

import android.content.Context
import app.core.ConsentManager
import app.di.storage.StorageFactory
import app.sdk.internal.setup.MoshiWrapper
import app.sdk.internal.setup.scheduler.TaskScheduler
import app.sdk.internal.util.AppStorage
import app.util.AppVisibility
import app.util.DeviceInfo
import co.pushe.plus.PusheLifecycle
import io.reactivex.Completable

/**
 * The core module: creates the SDK's shared objects with the app's context and registers them
 * for the other modules.
 */
class CoreInitializer : ModuleInitializer() {
    override fun preInitialize(context: Context) {
        val moshi = MoshiWrapper()
        // The factory gets suppliers of the context and of this same wrapper, so the config is
        // tied to the instance registered below.
        val config = StorageFactory({ context }, { moshi }).get() as PusheConfig
        // AnalyticsInitializer looks MoshiWrapper up with !!, so this module must be
        // pre-initialized before it.
        ComponentLocator.register(MoshiWrapper::class.java, moshi)
        ComponentLocator.register(PusheConfig::class.java, config)
        // The consent manager is handed the config built above.
        ComponentLocator.register(ConsentManager::class.java, ConsentManager(config))
        ComponentLocator.register(AppStorage::class.java, AppStorage(context))
        ComponentLocator.register(TaskScheduler::class.java, TaskScheduler())
        ComponentLocator.register(PusheLifecycle::class.java, PusheLifecycle())
        ComponentLocator.register(AppVisibility::class.java, AppVisibility(context))
        ComponentLocator.register(DeviceInfo::class.java, DeviceInfo(context))
    }

    override fun postInitialize(context: Context): Completable = Completable.complete()
}
