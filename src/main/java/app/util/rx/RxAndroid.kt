/*
 * Wraps the main looper as an RxJava Scheduler, built lazily on first use, which posts each task
 * to a main-thread Handler.
 */
package app.util.rx

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object RxAndroid {
    private val mainScheduler: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        Schedulers.from { handler.post(it) }
    }

    /** Runs tasks on the main looper. */
    fun mainThread(): Scheduler = mainScheduler
}
