package app.di.storage

import android.content.Context
import app.core.setup.ModuleInitializer
import app.threading.cpuThread
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * Told once every module's post-initialization has ended.
 */
interface InitListener {
    fun onInitComplete()
}

/**
 * The part of the SDK that hears of the start's end.
 */
interface InitComponent {
    fun initListener(): InitListener
}

/**
 * The SDK's start: creates each module's initializer from its class name, pre-initializes them
 * in list order at once, then runs their post-initializations on the cpu thread. A module whose
 * post-initialization fails with what InitErrorHandler logs does not keep the others or the
 * completion from running; what the handler rethrows ends the start.
 */
class InitializationTask(
    private val context: Context,
    val component: InitComponent,
    private val modules: List<ModuleInfo>
) {
    fun start(): Disposable {
        val initializers = modules.map {
            it to Class.forName(it.initializerClass).getDeclaredConstructor().newInstance() as ModuleInitializer
        }
        initializers.forEach { (_, initializer) -> initializer.preInitialize(context) }
        val postInits = initializers.map { (module, initializer) ->
            Completable.defer { initializer.postInitialize(context) }
                .doOnComplete(InitSuccessAction(module.name))
                .onErrorResumeNext { Completable.fromAction { InitErrorHandler<Throwable>(module.name).accept(it) } }
        }
        val complete = InitCompleteAction(this)
        return Completable.concat(postInits)
            .subscribeOn(cpuThread())
            .subscribe { complete() }
    }
}
