package app.core.setup

import android.content.Context
import io.reactivex.Completable

/**
 * A class which provides two methods by which a module can be initialized
 */
abstract class ModuleInitializer {
    /**
     * Runs synchronously. Post-initialization work is instead returned as a Completable.
     */
    abstract fun preInitialize(context: Context)

    /**
     * Returns a [Completable] which performs the module's post-initialization
     */
    abstract fun postInitialize(context: Context): Completable
}
