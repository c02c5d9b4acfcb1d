/*
 * Logs a failed immediate data collection with the collection's name, as a warning entry whose
 * level is then set to DEBUG under the Dranorio tag.
 */
package app.dranorio

import app.log.core.GlobalLogger
import app.log.core.LogLevel

class ImmediateCollectionFailureHandler (private val collection: DataCollection) : (Throwable) -> Unit  {
    override fun invoke(error: Throwable) {
        GlobalLogger.warnEntry().apply {
            withMessage("Immediate data collection failed for ${collection.collectionName}")
            addTags("Dranorio")
            setLevel(LogLevel.DEBUG)
            flush()
        }
    }

}
