package app.analytics

import android.content.Context
import app.core.CoreComponent
import app.core.setup.ComponentLocator
import app.sdk.internal.setup.MoshiWrapper
import app.core.setup.ModuleInitializer
import app.courier.PostOffice
import app.di.core.CoreComponentFactory
import app.messaging.Commands
import app.sdk.internal.analytics.tracking.SessionTracker
import io.reactivex.Completable
import javax.inject.Provider

/**
 * The analytics module: goal JSON read by type, the reporter that sends events upstream and tells
 * the event dispatcher's listeners, and the test commands that call it. Also registers the core
 * component, which needs the messaging module's PostOffice and this module's SessionTracker.
 */
class AnalyticsInitializer : ModuleInitializer() {
    override fun preInitialize(context: Context) {
        val moshi = ComponentLocator.getComponent(MoshiWrapper::class.java)!!
        moshi.enhance(RuntimeAdapterInitializer)
        val postOffice = ComponentLocator.getComponent(PostOffice::class.java)!!
        val dispatcher = EventDispatcher()
        ComponentLocator.register(EventDispatcher::class.java, dispatcher)
        ComponentLocator.register(AnalyticsReporter::class.java, AnalyticsReporter(postOffice, moshi, dispatcher))
        Commands.handlers.add(TestCommandHandler())
        val core = CoreComponentFactory(Provider { postOffice }, Provider { SessionTracker() }).get()
        ComponentLocator.register(CoreComponent::class.java, core as CoreComponent)
    }

    override fun postInitialize(context: Context): Completable = Completable.complete()
}
