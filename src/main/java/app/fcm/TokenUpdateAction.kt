/*
 * Logs the token update event, then subscribes to the token store's refresh with any errors logged
 * under "FCM".
 */
package app.fcm

import app.log.core.GlobalLogger
import app.util.rx.ObservableLogger

class TokenUpdateAction(private val dependencies: FcmDependencies)
    : () -> Unit {

    override fun invoke() {
        GlobalLogger.trace("FCM", "FCM token update event received")
        ObservableLogger.subscribeLoggingErrors(dependencies.tokenStore.refreshToken(), "FCM")
    }
}
