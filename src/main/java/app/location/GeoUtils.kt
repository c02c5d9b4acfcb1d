package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import app.util.Duration
import io.reactivex.Maybe
import java.util.concurrent.TimeUnit

/**
 * The device's location from the system's LocationManager.
 */
class GeoUtils(private val context: Context) {
    /**
     * The latest known location, or else the next one an enabled provider reports within
     * [timeout]; empty when there is none, an error without location permission.
     */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun getLocation(timeout: Duration): Maybe<Location> = Maybe.create<Location> { emitter ->
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val last = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        val provider = manager.getBestProvider(Criteria(), true)
        when {
            last != null -> emitter.onSuccess(last)
            provider == null -> emitter.onComplete()
            else -> {
                val listener = LocationListener { emitter.onSuccess(it) }
                emitter.setCancellable { manager.removeUpdates(listener) }
                manager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
            }
        }
    }.timeout(timeout.toMillis(), TimeUnit.MILLISECONDS, Maybe.empty())
}
