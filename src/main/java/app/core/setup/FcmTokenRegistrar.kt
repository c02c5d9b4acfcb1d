package app.core.setup

import co.pushe.plus.fcm.FirebaseNotInitializedException

interface FcmTokenRegistrar {
    /**
     * Registers Firebase Cloud Messaging device token
     *
     * @param fcmToken FCM token string
     * @throws FirebaseNotInitializedException Thrown when Firebase is not initialized
     */
    @Throws(FirebaseNotInitializedException::class)
    fun register(fcmToken: String, source: RemoteValueSource): Boolean
}
