package app.core.setup

import io.reactivex.Single

/**
 * A source of values which can be requested by key
 */
interface RemoteValueSource {
    /**
     * Fetches a string value for the given key from source
     *
     * @param key Key of the value
     * @param default Default value
     * @return A Single which will emit the value
     */
    fun requestString(key: String, deviceKey: String, default: String?): Single<String>

    /**
     * Fetches a number value for the given key from source
     *
     * @param key Key of the value
     * @param default Default value
     * @return A Single which will emit the value
     */
    fun requestNumber(key: String, deviceKey: String, default: Long?): Single<Long>
}
