package app.dranorio

import app.courier.LocationProvider
import app.courier.PostOffice
import app.threading.cpuThread
import co.pushe.plus.dranorio.messages.upstream.CollectedDataMessage
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * One data collection: what its provider gathers is sent upstream under [collectionName].
 */
class DataCollection(
    val collectionName: String,
    private val provider: LocationProvider,
    private val postOffice: PostOffice
) {
    /** Collects at once on the cpu thread; a failure is logged and nothing is sent. */
    fun collectNow(): Disposable = Single.defer { provider.collect() }
        .subscribeOn(cpuThread())
        .subscribe({ postOffice.sendMessage(CollectedDataMessage(collectionName, it)) },
            { ImmediateCollectionFailureHandler(this)(it) })
}
